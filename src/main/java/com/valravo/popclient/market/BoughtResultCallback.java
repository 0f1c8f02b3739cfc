/*
 * Receives the list of bought stock packs, adds it to the activity's pack list, filters and sorts
 * the bought packs, then shows the recommended list.
 */
package com.valravo.popclient.market;

import android.util.Log;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.StockPack;

import java.util.List;

final class BoughtResultCallback implements ServerApi.ResultListener {
	final MarketActivity activity;

	BoughtResultCallback(MarketActivity marketActivity) {
		activity = marketActivity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onResultGot(Object result, int statusCode) {
		List<StockPack> bought = (List<StockPack>) result;
		// The left spinner is hidden before the status check, so it also stops when the request
		// fails or returns nothing.
		activity.loadingLeft.setVisibility(View.GONE);
		if (statusCode != 123 || bought == null) {
			return;
		}
		activity.packListItems.addAll(bought);
		activity.filterSortBoughtPacks();
		Log.e("empack", "getBoughtEmpacks finish!AppObserver.empacks="
				+ activity.packListItems);
		activity.showRecommendedList();
	}
}
