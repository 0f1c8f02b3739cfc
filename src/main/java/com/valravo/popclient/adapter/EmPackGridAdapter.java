/*
 * Binds a list of StockPack objects to grid cells inflated from empack_griditem, one cell per
 * pack. getView reuses a recycled cell through the holder stored in its tag. It then fills the
 * name, the stock count, three prices, the sold and total counts, the days to expiry and a
 * sold-out marker. The list is held by reference, so setStocks only swaps it and the grid redraws
 * only after notifyDataSetChanged.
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
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.TextFormat;

import java.util.List;

public final class EmPackGridAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements must all be StockPack, because getView casts each one.
	 */
	private List stocks;

	public EmPackGridAdapter(List stocks) {
		this.stocks = stocks;
	}

	/**
	 * Does not notify the grid, so callers must call notifyDataSetChanged after swapping the list.
	 */
	public void setStocks(List stocks) {
		this.stocks = stocks;
	}

	@Override
	public int getCount() {
		return stocks.size();
	}

	@Override
	public Object getItem(int position) {
		return stocks.get(position);
	}

	/**
	 * Every position reports id 0, so ids cannot tell items apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		EmPackGridViewHolder viewHolder;
		// A null convertView means no recycled cell is available; otherwise the cell's tag already
		// holds the holder made when that cell was inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.empack_griditem, null);
			viewHolder = new EmPackGridViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EmPackGridViewHolder) convertView.getTag();
		}

		StockPack pack = (StockPack) stocks.get(position);
		viewHolder.nameView.setText(pack.getName());
		viewHolder.stocksCountView.setText(pack.getStocksCount() + "");
		// The RMB field is the gold price divided by 10, so a gold price of 120 gives 12.
		viewHolder.rmbView.setText(pack.getGoldPrice() / 10L + "");
		viewHolder.goldView.setText(pack.getGoldPrice() + "");
		viewHolder.silverView.setText(pack.getSilverPrice() + "");

		// 设置卖出和总数
		viewHolder.soldView.setText(TextFormat.getInstance().formatThreeDigits(pack.getTotalCount() - pack.getLeft()));
		// The sold count set above is total minus left, so a total of 500 with 120 left gives 380
		// before formatting.
		viewHolder.totalView.setText(TextFormat.getInstance().formatThreeDigits(pack.getTotalCount()));

		// 设置剩余天数
		viewHolder.daysLeftView.setText(DateUtils.getInstance().formatDaysFromNow(pack.getExpireDate()));

		// Both branches are needed because a recycled cell may still show the marker from an
		// earlier sold-out pack; only a pack with exactly 0 left shows it.
		if (pack.getLeft() == 0) {
			viewHolder.soldOutLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.soldOutLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches the nine child views of one cell, so findViewById runs once per inflated cell rather
	 * than on every bind.
	 */
	final class EmPackGridViewHolder {
		TextView nameView;
		TextView stocksCountView;
		TextView rmbView;
		TextView goldView;
		TextView silverView;
		TextView soldView;
		TextView totalView;
		TextView daysLeftView;
		LinearLayout soldOutLayout; // 售完标示

		public EmPackGridViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tvName);
			stocksCountView = (TextView) view.findViewById(R.id.tvStocksCount);
			rmbView = (TextView) view.findViewById(R.id.tvRMB);
			goldView = (TextView) view.findViewById(R.id.tvGold);
			silverView = (TextView) view.findViewById(R.id.tvSilver);
			soldView = (TextView) view.findViewById(R.id.tvSold);
			totalView = (TextView) view.findViewById(R.id.tvTotal);
			daysLeftView = (TextView) view.findViewById(R.id.tvDaysLeft);
			soldOutLayout = (LinearLayout) view.findViewById(R.id.llSoldout);
		}
	}
}
