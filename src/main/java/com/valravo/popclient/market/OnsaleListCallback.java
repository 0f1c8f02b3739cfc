/*
 * Receives on-sale stock packs. A non-empty list is appended to the activity's pack list and
 * recommendations are marked loaded. A failed or empty reply changes nothing, including the
 * loading view.
 */
package com.valravo.popclient.market;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.StockPack;

import java.util.List;

final class OnsaleListCallback implements ServerApi.ResultListener {
	final MarketActivity activity;

	OnsaleListCallback(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResultGot(Object result, int statusCode) {
		List<StockPack> stocks = (List<StockPack>) result;
		if (statusCode != 123 || stocks == null
				|| stocks.size() <= 0)
			return;
		activity.packListItems.addAll(stocks);
		MarketActivity.setRecommendLoaded(activity);
	}
}
