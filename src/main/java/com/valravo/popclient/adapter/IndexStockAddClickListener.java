/*
 * Sends the bound stock to the server as an optional stock, showing the market screen's spinner
 * until IndexStockAddCallback hides it.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Stock;

final class IndexStockAddClickListener implements View.OnClickListener {
	
	final IndexStockAdapter adapter;
	private final Stock stock;
	
	IndexStockAddClickListener(IndexStockAdapter adapter, Stock stock) {
		this.adapter = adapter;
		this.stock = stock;
	}
	
	@Override
	public void onClick(View v) {
		// 启动显示进度信息
		adapter.activity.loadingLeft.setVisibility(View.VISIBLE);
		// Sets position 0 on the shared Stock object itself before it is sent.
		stock.setPosition(0);
		ServerApi.getInstance().addOptionalStock(stock, new IndexStockAddCallback(IndexStockAddClickListener.this));
	}
}
