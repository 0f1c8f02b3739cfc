/*
 * Shows Stock rows with name, abbreviation and code plus an add button, disabling the button for
 * stocks already in the favorites. Each bind attaches a fresh ModelClickListener for the row's
 * stock.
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
import com.valravo.popclient.util.StockCodes;

import java.util.ArrayList;
import java.util.List;

public final class KdStockAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list so the adapter reports zero rows before setStocks is called; passing
	 * null to setStocks makes getCount throw.
	 */
	private List stocks = new ArrayList();
	
	private Stock getStock(int position) {
		return (Stock) stocks.get(position);
	}
	
	/**
	 * Returns the live list, so changes made by callers show up after notifyDataSetChanged.
	 */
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
		return getStock(position);
	}
	
	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}
	
	final class KdStockViewHolder {
		private TextView name;
		private TextView abbreviation;
		private TextView code;
		private TextView addButton;
		
		public KdStockViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.tvName);
			abbreviation = (TextView) view.findViewById(R.id.tvAbbreviation);
			code = (TextView) view.findViewById(R.id.tvCode);
			addButton = (TextView) view.findViewById(R.id.btnAdd);
		}
	}
	
	/**
	 * Reassigned on every getView call; each row's own holder is kept in its view tag.
	 */
	KdStockViewHolder holder;
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.kdstocks_listitem, null);
			holder = new KdStockViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (KdStockViewHolder) view.getTag();
		}
		
		Stock stock = getStock(position);

		holder.name.setText(stock.getStockName());
		holder.code.setText(stock.getStockCode());
		holder.abbreviation.setText(stock.getAbbreviation());
		
		// Checked again on every bind, so a recycled row never keeps the previous stock's button
		// state.
		if(StockCodes.getInstance().isFavorite(stock)) {
			holder.addButton.setEnabled(false);
			holder.addButton.setBackgroundResource(R.drawable.btn_followc_disabled);
		}else{
			holder.addButton.setEnabled(true);
			holder.addButton.setBackgroundResource(R.drawable.btn_add_selector);
		}
		holder.addButton.setOnClickListener(new ModelClickListener(this, stock));
		
		return view;
	}
}
