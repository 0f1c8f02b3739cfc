/*
 * Stock-keyboard pick listener: the picked stock is shown as the market activity's search result,
 * and then its K-line is loaded.
 */
package com.valravo.popclient.market;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.StockKeyboard;

final class MarketPackCallback implements
		StockKeyboard.OnStockPickListener {
	final MarketActivity activity;

	MarketPackCallback(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	@Override
	public final void onStockSelected(Stock pickedMaster) {
		activity.showSearchResult(pickedMaster);
		activity.loadKline(pickedMaster);
	}
}
