/*
 * Adapter for market listings of StockRank items that keeps unchecked entries ahead of checked
 * ones. The list is sorted in place on construction and again before every notifyDataSetChanged,
 * so markViewed and any other refresh reorder it. Each row shows the description, stock count,
 * sort order, days relative to the start time, and a status coloured by theme.
 */
package com.valravo.popclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.state.ThemeColors;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.TextFormat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 市场
 * 
 */
public final class MarketAdapter extends BaseAdapter {
	final class MarketViewHolder {
		TextView nameView;
		TextView soldView;
		TextView timeLeftView;
		TextView totalView;
		TextView stateView;

		public MarketViewHolder(View view) {
			this.nameView = (TextView)view.findViewById(R.id.tvName);
			this.soldView = (TextView)view.findViewById(R.id.tvSold);
			this.totalView = (TextView)view.findViewById(R.id.tvTotal);
			this.timeLeftView = (TextView)view.findViewById(R.id.tvTimeLeft);
			this.stateView = (TextView)view.findViewById(R.id.tvState);
		}
	}

	/**
	 * Orders by the checked flag alone: an unchecked item sorts before a checked one and equal
	 * flags compare as 0. Collections.sort is stable, so items with the same flag keep their
	 * order; for example [checked A, unchecked B, checked C] becomes [B, A, C].
	 */
	final class ItemComparator implements Comparator {

		@Override
		public final int compare(final Object object1, final Object object2) {
			StockRank stockRank1 = (StockRank)object1;
			StockRank stockRank2 = (StockRank)object2;
			
			if (stockRank1.isChecked() == stockRank2.isChecked()) {
				return 0;
			}

			boolean checked = stockRank1.isChecked();
			return checked ? 1 : -1;
		}

	}

	/**
	 * With its initial value of -1 no position matches, so every row gets themeColor16.
	 */
	private int selectedPosition = -1;

	private List items;

	public MarketAdapter(List list) {
		this.items = list;
		ItemComparator comparator = new ItemComparator();
		// Collections.sort reorders the caller's list itself, not a copy.
		Collections.sort(items, comparator);
	}

	public final void markViewed(StockRank searchRank) {
		for (int i = 0; i < items.size(); i++) {
			StockRank itemInList = (StockRank)items.get(i);
			// For each item whose master id matches the search result, the item's master is marked
			// followed if the searched master is followed and this one is not; items already
			// followed are left alone.
			if (searchRank.getMaster().getId() == itemInList.getMaster().getId()
					&& searchRank.getMaster().isFollowed()
					&& !itemInList.getMaster().isFollowed()) {
				Boolean valueOf = Boolean.valueOf(true);
				itemInList.getMaster().setFollowed(valueOf);
			}
		}
		// This refresh also re-sorts, through the override below.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MarketViewHolder holder;
		if (convertView == null) {
			Context context = MyApp.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.empack_market_listitem, null);
			holder = new MarketViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MarketViewHolder)convertView.getTag();
		}
		
		List list = this.items;
		StockRank stockRank = (StockRank)list.get(position);
		TextView nameView = holder.nameView;
		String description = stockRank.getDescription();
		nameView.setText(description);
		
		TextView soldView = holder.soldView;
		TextFormat instance = TextFormat.getInstance();
		int stockCount = stockRank.getStockCount();
		String amountStr = instance.formatThreeDigits(stockCount);
		soldView.setText(amountStr);
		
		TextView totalView = holder.totalView;
		TextFormat textFormat = TextFormat.getInstance();
		int sortOrder = stockRank.getSortOrder();
		String totalAmountStr = textFormat.formatThreeDigits(sortOrder);
		totalView.setText(totalAmountStr);
		
		TextView timeView = holder.timeLeftView;
		Long startMillis = stockRank.getStartMillis();
		// The start time is unboxed here, so getStartMillis must not return null.
		long realTime = startMillis.longValue();
		DateUtils dateUtils = DateUtils.getInstance();
		String daysStr = dateUtils.formatDaysFromNow(realTime);
		timeView.setText(daysStr);
		
		TextView stateView = holder.stateView;
		TextView stateView2 = holder.stateView;
		String status = "";

		boolean flag = stockRank.isChecked();
		// A checked item shows the view label in themeColor5. Otherwise sortOrder minus stockCount
		// decides: 100 - 40 = 60 > 0 gives the on-sale label in themeColor2, while 100 - 100 = 0
		// gives the sold-out label in themeColor1.
		if (flag) {
			int themeColor = ThemeColors.themeColor5;
			stateView2.setTextColor(themeColor);
			status = "√查看";
		} else {
			int sortOrder2 = stockRank.getSortOrder();
			int stockCount2 = stockRank.getStockCount();
			if (sortOrder2 - stockCount2 > 0) {
				int themeColor2 = ThemeColors.themeColor2;
				stateView2.setTextColor(themeColor2);
				status = "在售";
			} else {
				int themeColor3 = ThemeColors.themeColor1;
				stateView2.setTextColor(themeColor3);
				status = "售罄";
			}
		}
		stateView.setText(status);
		
		if (position == this.selectedPosition) {
			int themeColor4 = ThemeColors.themeColor9;
			convertView.setBackgroundColor(themeColor4);
		} else {
			int themeColor5 = ThemeColors.themeColor16;
			convertView.setBackgroundColor(themeColor5);
		}
		
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		List list = items;
		ItemComparator comparator = new ItemComparator();
		// Sorting before the superclass call makes the views redraw from the reordered list.
		Collections.sort(list, comparator);

		super.notifyDataSetChanged();
	}

}
