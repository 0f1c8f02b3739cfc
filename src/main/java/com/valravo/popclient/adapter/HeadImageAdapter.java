/*
 * Adapter that shows each drawable id from Settings.noIds as the background of a recycled item
 * view.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.Settings;

public final class HeadImageAdapter extends BaseAdapter {
	/**
	 * Overwritten on every getView; only the tag on each view ties that view to its holder.
	 */
	ViewHolder holder;
	/**
	 * Each entry is a drawable resource id. The array length is the item count, and getItem
	 * returns the boxed id.
	 */
	private int[] headIds = Settings.noIds;

	@Override
	public int getCount() {
		int length = headIds.length;

		return length;
	}

	@Override
	public Object getItem(int position) {
		return headIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater;
		if (convertView == null) {
			inflater = LayoutInflater.from(MyApp.getContext());
			convertView = inflater.inflate(R.layout.change_head_listitem, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		int bgResid = headIds[position];
		
		// Applying the id as a background replaces whatever the recycled view showed before.
		holder.headImage.setBackgroundResource(bgResid);
		return convertView;
	}

	private final class ViewHolder {
		View headImage;

		public ViewHolder(View view) {
			View headImage = view.findViewById(R.id.headImage);
			this.headImage = headImage;
		}
	}

}
