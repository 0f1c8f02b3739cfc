/*
 * Shows a list of Stock rows in MarketActivity with name, code, price and change, plus an add
 * button that sends a stock to the server's optional list. The add click goes through
 * IndexStockAddClickListener, and its callback reaches back through the package-private activity
 * field to hide the spinner and refresh this adapter.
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
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.ThemeColors;
import com.valravo.popclient.util.StockCodes;
import com.valravo.popclient.util.TextFormat;

import java.util.List;

public final class IndexStockAdapter extends BaseAdapter {
	private List stocks;
	MarketActivity activity;
	
	public IndexStockAdapter(MarketActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Must be called before the list is shown, because getCount reads stocks without a null check.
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
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	final class IndexStockViewHolder {
		TextView name;
		TextView code;
		TextView price;
		TextView increase;
		TextView addButton;
		
		public IndexStockViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.tvName);
			code = (TextView) view.findViewById(R.id.tvCode);
			price = (TextView) view.findViewById(R.id.tvPrice);
			increase = (TextView) view.findViewById(R.id.tvIncrease);
			addButton = (TextView) view.findViewById(R.id.btnAdd);
		}
	}
	
	private IndexStockViewHolder holder;
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null) {
			view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.indexstocks_listitem, null);
			holder = new IndexStockViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (IndexStockViewHolder) view.getTag();
		}
		
		Stock stock = (Stock) stocks.get(position);
		
		String price = TextFormat.getInstance().formatDouble(stock.getPrice()) + "";
		
		String increase = TextFormat.getInstance().formatDouble(stock.getIncrease()) + "";
		increase += "%";
		// Zero counts as a rise: a change of 0 is colored with themeColor1 and shown with a
		// leading plus before the formatted value and percent sign.
		if(stock.getIncrease() >= 0) {
			holder.price.setTextColor(ThemeColors.themeColor1);
			holder.increase.setTextColor(ThemeColors.themeColor1);
			increase = "+" + increase;
		}else {
			// Falling stocks get themeColor4 on both price and change and no plus, so any minus
			// sign comes from the formatted value.
			holder.price.setTextColor(ThemeColors.themeColor4);
			holder.increase.setTextColor(ThemeColors.themeColor4);
		}
			
		holder.name.setText(stock.getStockName());
		holder.code.setText(stock.getStockCode());
		holder.price.setText(price);
		holder.increase.setText(increase);
		// Stocks already in the favorites get a disabled add button; the listener is still
		// attached, but a disabled view ignores clicks.
		if (StockCodes.getInstance().isFavorite(stock)) {
			holder.addButton.setEnabled(false);
			holder.addButton.setBackgroundResource(R.drawable.btn_followc_disabled);
		} else {
			holder.addButton.setEnabled(true);
			holder.addButton.setBackgroundResource(R.drawable.btn_add_selector);
		}
		holder.addButton.setOnClickListener(new IndexStockAddClickListener(this, stock));
		return view;
	}
}
