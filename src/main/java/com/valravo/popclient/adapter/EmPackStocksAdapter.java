/*
 * Binds RecommendedStock objects to list rows showing name, code, price, max and min, with the
 * price coloured by the sign of the increase. Each bind attaches a fresh StockSummaryClickListener
 * to the row's summary button, which opens that stock's summary dialog. That listener chain
 * reaches back through this adapter's activity field to toggle the activity's loading indicator.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.model.RecommendedStock;
import com.valravo.popclient.state.ThemeColors;
import com.valravo.popclient.util.TextFormat;

import java.util.List;

/**
 * 组合包里的股票列表
 *
 */
public final class EmPackStocksAdapter extends BaseAdapter {

	/**
	 * Null until setStocks is called, and getCount needs it set; elements must be
	 * RecommendedStock.
	 */
	protected List stocks;

	/**
	 * Package-private so StockSummaryHandler and StockSummaryResultCallback can reach the
	 * activity's loadingLeft view.
	 */
	MarketActivity activity;

	private EmPackStocksViewHolder viewHolder;

	public EmPackStocksAdapter(MarketActivity activity) {
		this.activity = activity;
	}

	public List getStocks() {
		return stocks;
	}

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

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.empack_stocks_listitem, null);
			viewHolder = new EmPackStocksViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EmPackStocksViewHolder) convertView.getTag();
		}

		RecommendedStock stock = (RecommendedStock) stocks.get(position);

		/* 取涨跌价格 */
		double price = stock.getPrice().doubleValue();
		String value = String.valueOf(TextFormat.getInstance().formatDouble(
				price));
		String price2 = value;
		// An increase of exactly 0 counts as rising and uses themeColor1; only negative increases
		// use themeColor4.
		if (stock.getIncrease() >= 0) {
			viewHolder.priceView.setTextColor(ThemeColors.themeColor1);
		}
		else {
			viewHolder.priceView.setTextColor(ThemeColors.themeColor4);
		}



		viewHolder.nameView.setText(stock.getStockName());
		viewHolder.codeView.setText(stock.getStockCode());
		viewHolder.priceView.setText(price2);
		viewHolder.maxView.setText(TextFormat.getInstance().formatDouble(
				stock.getMax()));
		viewHolder.minView.setText(TextFormat.getInstance().formatDouble(
				stock.getMin()));

		/* 设置事件处理器 */
		viewHolder.summaryButton
				.setOnClickListener(new StockSummaryClickListener(this, stock, parent));

		// The summary button's listener has just been replaced, so a recycled row's button acts on
		// the stock at this position rather than on the stock from an earlier bind.
		return convertView;
	}

	/**
	 * Caches the six child views of one row, including the summary button.
	 */
	final class EmPackStocksViewHolder {
		public EmPackStocksViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tvName);
			codeView = (TextView) view.findViewById(R.id.tvCode);
			priceView = (TextView) view.findViewById(R.id.tvPrice);
			maxView = (TextView) view.findViewById(R.id.tvMax);
			minView = (TextView) view.findViewById(R.id.tvMin);
			summaryButton = (TextView) view.findViewById(R.id.btnSummary);
		}

		TextView nameView;
		TextView codeView;
		TextView priceView;
		TextView maxView;
		TextView minView;
		TextView summaryButton;
	}
}
