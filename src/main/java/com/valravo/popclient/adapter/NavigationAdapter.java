/*
 * Lists navigation entries from a list of KeyValue pairs, showing one text row with each pair's
 * value. Views are reused through a holder kept in the view tag. The list passed to the
 * constructor is read directly, so later changes to it appear once the adapter is notified.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.KeyValue;

import java.util.List;

public final class NavigationAdapter extends BaseAdapter {
	private List items;

	public NavigationAdapter(List items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		NavigationHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(MyApp.getContext());
			convertView = inflater.inflate(R.layout.navigation_listitem, null);
			holder = new NavigationHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NavigationHolder) convertView.getTag();
		}

		holder.navText.setText(((KeyValue) items.get(position)).getValue());
		return convertView;
	}

	final class NavigationHolder {
		TextView navText;

		public NavigationHolder(View view) {
			navText = (TextView) view.findViewById(R.id.tvNavigationText);
		}
	}

}
