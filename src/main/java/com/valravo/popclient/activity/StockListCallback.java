/*
 * Sets AppState.stocks to the fetched list object itself when method is 123 and the list is
 * non-null; an empty list still replaces the old one.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;

import java.util.List;

final class StockListCallback implements ServerApi.ResultListener {
	final MainActivity activity;

	@SuppressWarnings("rawtypes")
	StockListCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void onResultGot(Object stocks, int method) {
		List stockList = (List) stocks;
		if ((method == 123) && (stockList != null))
			AppState.stocks = stockList;
	}
}
