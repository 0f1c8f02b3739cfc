/*
 * Adapter for mission cards that binds Mission objects into recycled views. Each card shows the
 * name, description, a progress bar with a percentage, the guest bonus, a member bonus derived
 * from it, and the bonus type name twice. Once progress reaches 100, the bonus panel replaces the
 * progress panel and the claim button shows whether the bonus was taken. Every bind attaches a
 * CoinRewardClickListener for the current mission.
 */
package com.valravo.popclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.Mission;

import java.util.List;

/**
 * 任务
 * 
 */
public final class MissionAdapter extends BaseAdapter {
	final class MissionViewHolder {
		public Button claimButton;
		public TextView guestBonusView;
		public TextView memberBonusView;
		public TextView summaryView;
		public TextView nameView;
		public TextView progressView;
		public ProgressBar progressBar;
		public TextView bonusTypeIView;
		public TextView bonusTypeIIView;
		public LinearLayout progressLayout;
		public LinearLayout bonusLayout;

		public MissionViewHolder(View view) {
			this.nameView = (TextView)view.findViewById(R.id.tvName);
			this.summaryView = (TextView)view.findViewById(R.id.tvSummary);
			this.progressView = (TextView)view.findViewById(R.id.tvProgress);
			this.progressBar = (ProgressBar)view.findViewById(R.id.pbCurrent);
			this.bonusTypeIView = (TextView)view.findViewById(R.id.tvBonusTypeI);
			this.bonusTypeIIView = (TextView)view.findViewById(R.id.tvBonusTypeII);
			this.guestBonusView = (TextView)view.findViewById(R.id.tvGuestBonus);
			this.memberBonusView = (TextView)view.findViewById(R.id.tvMemberBonus);
			this.claimButton = (Button)view.findViewById(R.id.btnGetBonus);
			this.progressLayout = (LinearLayout)view.findViewById(R.id.llProgress);
			this.bonusLayout = (LinearLayout)view.findViewById(R.id.llBonus);
		}

	}

	/**
	 * getCount returns 0 for a null list, so the list asks for no rows until setItems supplies
	 * one.
	 */
	private List items;
	/**
	 * A scratch reference replaced on every getView; the view's tag holds the real holder.
	 */
	private MissionViewHolder holder;

	public final void setItems(List list) {
		// This does not notify; the caller must call notifyDataSetChanged to redraw.
		items = list;
	}

	@Override
	public int getCount() {
		int size;
		if (items == null)
			size = 0;
		else 
			size = items.size();
		
		return size;
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int i) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			Context context = MyApp.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.mission_griditem, null);
			holder = new MissionViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MissionViewHolder)convertView.getTag();
		}
		
		List list = this.items;
		Mission mission = (Mission)list.get(position);
		// Progress is treated as a percentage: it feeds the bar directly, and the label appends a
		// percent sign, so 45 shows as 45%.
		int progress = mission.getProgress();
		TextView tvSummary = holder.summaryView;
		String desc = mission.getDescription();
		tvSummary.setText(desc);
		
		TextView tvName = holder.nameView;
		String name = mission.getName();
		tvName.setText(name);
		
		ProgressBar pbProgress = holder.progressBar;
		pbProgress.setProgress(progress);
		
		TextView tvProgress = holder.progressView;
		StringBuilder sb = new StringBuilder();
		StringBuilder append = sb.append(progress);
		String percent = "%";
		String progressStr = append.append(percent).toString();
		tvProgress.setText(progressStr);
		
		TextView tvGuestBonus = holder.guestBonusView;
		StringBuilder sb2 = new StringBuilder();
		long bonus = mission.getBonus();
		String bonusStr = sb2.append(bonus).toString();
		tvGuestBonus.setText(bonusStr);
		
		TextView tvBonusType = holder.bonusTypeIView;
		String bonusTypeName = mission.getBonusTypeName();
		tvBonusType.setText(bonusTypeName);
		
		TextView tvBonusType2 = holder.bonusTypeIIView;
		String bonusTypeName2 = mission.getBonusTypeName();
		tvBonusType2.setText(bonusTypeName2);
		
		// identification must be non-null because equals is called on it. The register mission
		// shows a fixed member-bonus text, and every other mission shows 1.1 times the guest
		// bonus.
		String identification = mission.getIdentification();
		String register = "register";
		boolean equals = identification.equals(register);
		if (equals) {
			TextView tvMemberBonus = holder.memberBonusView;
			String str = "0000";
			tvMemberBonus.setText(str);
		} else {
			TextView tvMemberBonus2 = holder.memberBonusView;
			StringBuilder builder = new StringBuilder();
			double d = mission.getBonus();
			double d2 = d * 1.1D;
			// Math.round rounds half up, so a bonus of 25 gives 27.5 and then 28.
			long round = Math.round(d2);
			String bonus2 = builder.append(round).toString();
			tvMemberBonus2.setText(bonus2);
		}
		
		boolean bonusGot = mission.isBonusGot();
		// The button text alone reflects whether the bonus was taken; enablement and colour are
		// set only in the completed branch below.
		if (!bonusGot) {
			String str = "领奖";
			holder.claimButton.setText(str);
		} else {
			String str = "已领奖";
			holder.claimButton.setText(str);
		}
		
		// A completed mission swaps the progress panel for the bonus panel. A taken bonus leaves
		// the button disabled and gray; an untaken one makes it red and enabled.
		if (progress >= 100) {
			bonusGot = mission.isBonusGot();
			if (bonusGot) {
				LinearLayout llBonus = holder.bonusLayout;
				int invisible = View.VISIBLE;
				llBonus.setVisibility(invisible);
				
				LinearLayout llProgress = holder.progressLayout;
				int gone = View.GONE;
				llProgress.setVisibility(gone);
				
				Button btnClaim = holder.claimButton;
				btnClaim.setEnabled(false);
				
				Button btnClaim2 = holder.claimButton;
				int bgResID = R.drawable.btn_gray;
				btnClaim2.setBackgroundResource(bgResID);
			} else {
				bonusGot = mission.isBonusGot();
				if (!bonusGot) {
					LinearLayout llBonus2 = holder.bonusLayout;
					int gone2 = View.VISIBLE;
					llBonus2.setVisibility(gone2);
					
					LinearLayout llProgress2 = holder.progressLayout;
					int gone3 = View.GONE;
					llProgress2.setVisibility(gone3);
					
					Button btnClaim3 = holder.claimButton;
					int bgResID2 = R.drawable.btn_red_selector;
					btnClaim3.setBackgroundResource(bgResID2);
					
					Button btnClaim4 = holder.claimButton;
					btnClaim4.setEnabled(true);
				} else {
					LinearLayout llBonus3 = holder.bonusLayout;
					int gone4 = View.GONE;
					llBonus3.setVisibility(gone4);
					
					LinearLayout llProgress3 = holder.progressLayout;
					int visible = View.VISIBLE;
					llProgress3.setVisibility(visible);
				}
			}
		} else {
			// Below 100, only the panels change: progress is shown and the bonus is hidden.
			LinearLayout llBonus4 = holder.bonusLayout;
			int gone5 = View.GONE;
			llBonus4.setVisibility(gone5);
			
			LinearLayout llProgress4 = holder.progressLayout;
			int visible2 = View.VISIBLE;
			llProgress4.setVisibility(visible2);
		}
		
        // A fresh listener on each bind ties the button to this mission, so a recycled card claims
        // for the mission it now shows.
        CoinRewardClickListener listener = new CoinRewardClickListener(this, mission);
		Button btnClaim5 = holder.claimButton;
		btnClaim5.setOnClickListener(listener);
		return convertView;
	}

}
