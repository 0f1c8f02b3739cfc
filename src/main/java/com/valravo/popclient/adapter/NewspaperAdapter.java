/*
 * Fills a grid with Notification2 items, showing each item's type as the title and its time
 * formatted as a yyyy-MM-dd date. Each cell gets a background color picked by its position from a
 * fixed palette. One holder field is shared and reassigned on every getView call, and setItems
 * must be called before the grid asks for its count.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.Notification2;
import com.valravo.popclient.util.DateUtils;

import java.util.List;

public final class NewspaperAdapter extends BaseAdapter {
	/**
	 * This is reassigned by each getView call and only refers to the row being bound during that
	 * call.
	 */
	private NewspaperHolder holder;
	/**
	 * Six ARGB colors, cycled by position.
	 */
	private int[] colors = {0XFF24AD3A, 0XFF2486B1, 0XFF8221B2, 0XFFDF1F1F,
			0XFF24AD3A, 0XFF2486B1 };

	private List items;

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(MyApp.getContext());
			convertView = inflater.inflate(R.layout.newspaper_griditem, null);
			holder = new NewspaperHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (NewspaperHolder) convertView.getTag();
		}
		holder.title.setText(((Notification2) items.get(position)).getType());
		holder.date.setText(DateUtils.getInstance().formatDate("yyyy-MM-dd",
				((Notification2) items.get(position)).getTime()));
		// Example: position 7 gives 7 % 6 = 1, so that cell uses the second color.
		holder.container.setBackgroundColor(colors[position % colors.length]);
		return convertView;
	}

	final class NewspaperHolder {
		LinearLayout container;
		TextView title;
		TextView date;

		public NewspaperHolder(View view) {
			container = (LinearLayout) view.findViewById(R.id.llContainer);
			title = (TextView) view.findViewById(R.id.tvTitle);
			date = (TextView) view.findViewById(R.id.tvDate);

		}
	}
}
