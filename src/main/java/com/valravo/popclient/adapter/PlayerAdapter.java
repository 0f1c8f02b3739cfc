/*
 * Fills a ranking list with Player rows showing rank, head image, name, stock name and code, and a
 * signed profit percentage. getView reuses views through a holder kept in the tag and a shared
 * holder field. It marks highlighted rows with a border drawable and colors the profit by its
 * sign. setItems must be called before the list asks for its count.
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
import com.valravo.popclient.model.Player;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.state.ThemeColors;

import java.text.DecimalFormat;
import java.util.List;

public final class PlayerAdapter extends BaseAdapter {
	private List items;
	private PlayerHolder holder;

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
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(MyApp.getContext());
			convertView = inflater.inflate(R.layout.player_listitem, null);
			holder = new PlayerHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PlayerHolder) convertView.getTag();
		}
		Player item = (Player) items.get(position);
		// A score of 1 gets the border drawable. Any other score sets color 0, which is fully
		// transparent, so a recycled row loses an earlier highlight.
		if (item.getScore() == 1) {
			holder.itemLayout.setBackgroundResource(R.drawable.border_selector_x);
		} else {
			holder.itemLayout.setBackgroundColor(0);
		}

		// A grade of -1 shows "--" instead of a number.
		if (item.getGrade() != -1) {
			holder.rank.setText(item.getGrade() + "");
		} else {
			holder.rank.setText("--");
		}

		// An image id past the end of noIds is reset to 0 on the Player object itself, so the
		// change stays in the model after binding.
		if (item.getImgId() > Settings.noIds.length - 1) {
			item.setImgId(0);
		}
		holder.img.setBackgroundResource(Settings.noIds[item.getImgId()]);

		holder.name.setText(item.getName());
		holder.stock.setText(item.getStockName() + "(" + item.getCode() + ")");
		// Example: 3.456 becomes "+3.46%", -1.2 becomes "-1.20%", and 0 becomes "+0.00%" in
		// themeColor1, because zero counts as non-negative.
		DecimalFormat df = new DecimalFormat("######0.00");
		String profit = df.format(item.getLatestPerformance());
		holder.profit
				.setTextColor(item.getLatestPerformance() >= 0 ? ThemeColors.themeColor1
						: ThemeColors.themeColor4);
		holder.profit.setText(item.getLatestPerformance() >= 0 ? "+" + profit
				+ "%" : profit + "%");
		return convertView;
	}

	final class PlayerHolder {
		public LinearLayout itemLayout;
		public TextView rank;

		public TextView img;
		public TextView name;
		public TextView stock;
		public TextView profit;

		public PlayerHolder(View view) {
			itemLayout = (LinearLayout) view.findViewById(R.id.llItem);
			rank = (TextView) view.findViewById(R.id.tvRank);

			img = (TextView) view.findViewById(R.id.tvImg);
			name = (TextView) view.findViewById(R.id.tvName);
			stock = (TextView) view.findViewById(R.id.tvStock);
			profit = (TextView) view.findViewById(R.id.tvProfit);
		}
	}

}
