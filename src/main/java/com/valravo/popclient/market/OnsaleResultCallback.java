/*
 * Handles the on-sale pack list for the market activity. It always hides the left loading view,
 * and shows the empty-data view on a failed or empty reply. Otherwise it appends the packs,
 * filters and sorts them, marks the master list loaded and shows the recommended list.
 */
package com.valravo.popclient.market;

import android.util.Log;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.util.EmptyViewHelper;

import java.util.List;

final class OnsaleResultCallback implements ServerApi.ResultListener {
	final MarketActivity activity;
	
	OnsaleResultCallback(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResultGot(Object result, int statusCode) {
		List<StockPack> stocks = (List<StockPack>) result;
		activity.loadingLeft.setVisibility(View.GONE);
		if (statusCode != 123 || stocks == null
				|| stocks.size() <= 0) {
			EmptyViewHelper.show(activity.noDataLayout, "暂无数据");
			return;
		}
		activity.packListItems.addAll(stocks);
		activity.filterSortPacks();
		MarketActivity.setMasterLoaded(activity);
		Log.e("empack", "getOnsaleEmpacks finish!AppObserver.empacks=" + activity.packListItems);
		activity.showRecommendedList();
	}
}
