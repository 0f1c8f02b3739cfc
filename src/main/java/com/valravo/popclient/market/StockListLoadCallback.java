/*
 * Replaces the activity's stock list with quotes parsed from the reply. While the index adapter is
 * in use, it also rebinds that adapter to the list view.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.adapter.IndexStockAdapter;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.ResponseParser;

final class StockListLoadCallback implements SuccessCallback {
	final MarketActivity activity;
	private final Stock pack ;

	StockListLoadCallback(MarketActivity marketActivity, Stock stock) {
		activity = marketActivity;
		pack = stock;
	}

	@Override
	public final void onSuccess(String result) {
		activity.loadingLeft.setVisibility(View.GONE);
		activity.stockList = ResponseParser.getInstance().parseStockQuoteList(result);
		// The list is assigned before this check, so a null or empty parse still replaces the old
		// list and leaves the adapter untouched.
		if (activity.stockList == null || activity.stockList.size() == 0) {
			return;
		}
		((Stock) activity.stockList.get(0)).setMarket(pack.getMarket());
		if (activity.listAdapter instanceof IndexStockAdapter) {
			((IndexStockAdapter) activity.listAdapter).setStocks(activity.stockList);
			activity.listView.setAdapter(activity.listAdapter);
		}
	}
}
