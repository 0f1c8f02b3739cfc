/*
 * Backs the list of followed users on the about-me screen, binding each Toggle's avatar, name and
 * stats into a row with pool, delete and trace buttons. The fields are package-private because the
 * per-row click listeners and their network callbacks reach back through the adapter to the list,
 * activity, fragment and listener. Each bind creates listeners that capture the row position and
 * read the list again at click time.
 */
package com.valravo.popclient.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.AboutMeActivity;
import com.valravo.popclient.aboutme.FollowerFragment;
import com.valravo.popclient.model.Toggle;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.BitmapSource;
import com.valravo.popclient.util.BitmapUtil;
import com.valravo.popclient.util.TextFormat;

import java.util.List;

public final class FollowAdapter extends BaseAdapter {
	/**
	 * Implemented by the host to handle a click on the pool icon of an enabled row.
	 */
	public interface FollowActionListener {
		public void onPoolClick(Toggle toggle);
	}
	
	AboutMeActivity activity;
	FollowerFragment fragment;
	FollowActionListener listener;
	List list;
	
	public List getList() {
		return list;
	}

	public void setListener(FollowActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The fragment's activity is cast, so the fragment must be attached to an AboutMeActivity when
	 * the adapter is built.
	 */
	public FollowAdapter(FollowerFragment fragment) {
		this.fragment = fragment;
		this.activity = (AboutMeActivity) this.fragment.getActivity();
	}
	
	public void setList(List list) {
		this.list = list;
	}
	
	/**
	 * setList must be called before the list view asks for rows, because list is read here without
	 * a null check.
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	final class FollowViewHolder {
		public ImageView image;
		public TextView name;
		public TextView accuracyRate;
		public TextView netProceeds;
		public TextView yieldRate;
		public ImageView poolIcon;
		public Button deleteButton;
		public Button traceButton;
		
		public FollowViewHolder(View view) {
			image = (ImageView) view.findViewById(R.id.tvImg);
			name = (TextView) view.findViewById(R.id.tvName);
			accuracyRate = (TextView) view.findViewById(R.id.tvAccuracyRate);
			netProceeds = (TextView) view.findViewById(R.id.tvNetproceeds);
			yieldRate = (TextView) view.findViewById(R.id.tvYieldRate);
			poolIcon = (ImageView) view.findViewById(R.id.ivPool);
			deleteButton = (Button) view.findViewById(R.id.btnDel);
			traceButton = (Button) view.findViewById(R.id.btnTrace);
		}
	}
	
	private FollowViewHolder holder;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.ifollow_listitem, null);
			holder = new FollowViewHolder(convertView);
		}else{
			holder = (FollowViewHolder) convertView.getTag();
		}

		// getImgId() must be a valid index into Settings.noIds.
		Bitmap bmp = BitmapUtil.getInstance().processBitmap(
				BitmapSource.load(Settings.noIds[((Toggle)list.get(position)).getImgId()]).getBitmap());
		holder.image.setImageBitmap(bmp);
		
		holder.name.setText(((Toggle)list.get(position)).getName());
		holder.accuracyRate.setText(((Toggle)list.get(position)).getExactRate() + "%");
		TextFormat.getInstance().setColoredLong(holder.netProceeds, ((Toggle)list.get(position)).getTotalProfit());
		TextFormat.getInstance().setColoredDouble(holder.yieldRate, ((Toggle)list.get(position)).getSilverRetains());
		// New listeners are made on each bind, so a recycled row never keeps the position of the
		// row it showed before.
		holder.poolIcon.setOnClickListener(new FollowBuyClickListener(this, position));
		holder.deleteButton.setOnClickListener(new FollowDeleteClickListener(this, position));
		holder.traceButton.setOnClickListener(new FollowTraceClickListener(this, position));
		// Enabled toggles get the pressable pool selector and disabled ones a static icon; the
		// click listener stays attached and shows a toast for disabled ones.
		if (((Toggle)list.get(position)).isEnabled()) {
			holder.poolIcon.setImageResource(R.drawable.btn_stock_pool_selector);
		} else {
			holder.poolIcon.setImageResource(R.drawable.stock_pool_disable);
		}
		// Both paths set the tag here, so a freshly inflated row gets its holder attached only at
		// this point.
		convertView.setTag(holder);
		
		return convertView;
	}
}
