/*
 * Lists Player objects as ranked winners with avatar, name, stock, prize and an add button.
 * Tapping the button starts a follow request through WinnerAddClickListener. The optional
 * WinnerActionCallback is told before the request and after its result. A player whose money type
 * is 1 gets a disabled button with no listener.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.Player;
import com.valravo.popclient.state.Settings;

import java.util.List;

public final class WinnerAdapter extends BaseAdapter {

	/**
	 * Package-private so the click and result classes can read and update players; it stays null
	 * until setWinners is called, and getCount needs it set.
	 */
	List winners;

	private WinnerViewHolder viewHolder;

	/**
	 * May be null; both classes that use it check for null first.
	 */
	WinnerActionCallback listener;

	/**
	 * onBeforeAdd runs just before the follow request is sent, and onAfterAdd runs when its reply
	 * arrives, whatever that reply is.
	 */
	public static interface WinnerActionCallback {
		void onBeforeAdd();

		void onAfterAdd();
	}

	public void setListener(WinnerActionCallback listener) {
		this.listener = listener;
	}

	/**
	 * Only swaps the reference, so callers must call notifyDataSetChanged to redraw.
	 */
	public void setWinners(List winners) {
		this.winners = winners;
	}

	@Override
	public int getCount() {
		return winners.size();
	}

	@Override
	public Object getItem(int position) {
		return winners.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.winner_listitem, null);
			viewHolder = new WinnerViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WinnerViewHolder) convertView.getTag();
		}

		Player winner = (Player) winners.get(position);
		viewHolder.rankView.setText(winner.getRank() + "");

		// getImgId must be a valid index into Settings.noIds, or this line throws.
		viewHolder.imgView.setBackgroundResource(Settings.noIds[winner.getImgId()]);
		viewHolder.nameView.setText(winner.getName());

		// Stock name and code are joined as name(code), so a name A with code 600000 shows
		// A(600000).
		viewHolder.stockView.setText(winner.getStockName() + "(" + winner.getCode() + ")");
		viewHolder.bonusView.setText(String.valueOf(winner.getPrize()) + winner.getCurrencyName());

		// 已关注则禁用添加按钮
		if (((Player) winners.get(position)).getMoneyType() == 1) {
			viewHolder.addButton.setBackgroundResource(R.drawable.btn_followc_disabled);
			// Clearing the listener matters because a recycled button may still hold one from an
			// earlier player.
			viewHolder.addButton.setOnClickListener(null);
		} else {
			viewHolder.addButton.setBackgroundResource(R.drawable.btn_add_selector);
			// The new listener captures this bind's position.
			viewHolder.addButton.setOnClickListener(new WinnerAddClickListener(this, position));
		}

		return convertView;
	}

	final class WinnerViewHolder {
		public WinnerViewHolder(View view) {
			rankView = (TextView) view.findViewById(R.id.tvRank);
			imgView = (TextView) view.findViewById(R.id.tvImg);
			nameView = (TextView) view.findViewById(R.id.tvName);
			stockView = (TextView) view.findViewById(R.id.tvStock);
			bonusView = (TextView) view.findViewById(R.id.tvBonnus);
			addButton = (Button) view.findViewById(R.id.btnAdd);
		}

		/**
		 * rank
		 */
		public TextView rankView;

		/**
		 * img
		 */
		public TextView imgView;

		/**
		 * nickname
		 */

		public TextView nameView;

		/**
		 * stock
		 */
		public TextView stockView;

		/**
		 * bonus
		 */

		public TextView bonusView;

		/**
		 * add button
		 */

		public Button addButton;
	}
}
