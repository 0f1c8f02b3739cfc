/*
 * Stores the row's stock in the local database through StockDao when the add button is tapped,
 * without contacting the server or refreshing the list.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.model.Stock;

final class StockDetailClickListener implements View.OnClickListener {
	StockDetailClickListener(MyStockAdapter owner, Stock stock) {
		this.owner = owner;
		this.stock = stock;
	}

    @Override
    public final void onClick(View v) {
		StockDao.getInstance().addStock(this.stock);
	}
	
	final MyStockAdapter owner;
	private final Stock stock;
}
