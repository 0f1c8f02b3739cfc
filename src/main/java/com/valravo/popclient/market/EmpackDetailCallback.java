/*
 * Receives a pack's stocks from the server, adds them to the pack's own stock list, and has the
 * market activity show that pack's stocks.
 */
package com.valravo.popclient.market;

import android.util.Log;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.StockPack;

import java.util.List;

final class EmpackDetailCallback implements ServerApi.ResultListener {
	final MarketActivity activity;
	private final StockPack pack;

	EmpackDetailCallback(MarketActivity marketActivity, StockPack stockpack) {
		activity = marketActivity;
		pack = stockpack;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResultGot(Object result, int statusCode) {
		List<Stock> stocks = (List<Stock>) result;
		activity.loadingLeft.setVisibility(View.GONE);
		if (statusCode != 123 || stocks == null)
			return;
		// The stocks are appended rather than replaced, so loading the same pack again adds its
		// stocks a second time.
		pack.getStocks().addAll(stocks);
		Log.e("empack", "getEmpackDetail finish!ep.getStocks()=" + pack.getStocks());
		MarketActivity.showPackStocksFor(activity, pack);
	}
}
