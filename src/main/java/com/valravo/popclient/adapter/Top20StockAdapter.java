/*
 * Binds Stock objects to rows showing name, code and the increase as a percentage coloured by its
 * sign. Rows are reused through a holder kept in each view's tag.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.ThemeColors;
import com.valravo.popclient.util.TextFormat;

import java.util.List;

/**
 * Top20 股票列表
 *
 */
public final class Top20StockAdapter extends BaseAdapter {


	/**
	 * Elements must be Stock, because getView casts each one.
	 */
	private List stocks;

	public Top20StockAdapter(List stocks) {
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

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Top20StockViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.top20_stock_listitem, null);
			viewHolder = new Top20StockViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (Top20StockViewHolder) convertView.getTag();
		}

		Stock stock = (Stock) stocks.get(position);
		viewHolder.nameView.setText(stock.getStockName());
		viewHolder.codeView.setText(stock.getStockCode());

		double rise = stock.getIncrease();
		String value = String.valueOf(TextFormat.getInstance().formatDouble(
				rise));
		// The formatted increase gets a percent sign appended, so an increase of 2.5 is formatted
		// first and then followed by %.
		String rise2 = value.concat("%");
		viewHolder.riseView.setText(rise2);
		// Only a strictly positive increase uses themeColor1; 0 and negative values use
		// themeColor4.
		viewHolder.riseView.setTextColor(rise > 0 ? ThemeColors.themeColor1 : ThemeColors.themeColor4);

		return convertView;
	}

	/**
	 * Caches the three child views of one row.
	 */
	final class Top20StockViewHolder {
		TextView nameView;
		TextView codeView;
		TextView riseView; // 涨幅

		public Top20StockViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tvStockName);
			codeView = (TextView) view.findViewById(R.id.tvStockCode);
			riseView = (TextView) view.findViewById(R.id.tvRise);
		}
	}
}
