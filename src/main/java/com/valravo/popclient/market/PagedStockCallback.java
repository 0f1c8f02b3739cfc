/*
 * Receives one page of index stocks, requested with a page number and a sort type. It merges the
 * page into the activity's stock list, but only while the index adapter is in use.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.adapter.IndexStockAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Stock;

import java.util.List;

final class PagedStockCallback implements ServerApi.ResultListener {
	final MarketActivity activity;
	private final int pageNo;
	private final int  sortType;
	
	PagedStockCallback(MarketActivity marketActivity, int page, int sortingType) {
		activity = marketActivity;
		pageNo = page;
		sortType = sortingType;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResultGot(Object result, int statusCode) {
		List<Stock> stocks = (List<Stock>) result;
		activity.loadingLeft.setVisibility(View.GONE);
		if (statusCode == 123) {
			// Page 1 or below rebuilds the list: it clears it, re-adds the index rows for the sort
			// type, appends the page and loads the first row's K-line. Later pages are simply
			// appended.
			if (pageNo <= 1) {
				if (activity.listAdapter instanceof IndexStockAdapter) {
					activity.stockList.clear();
					activity.addIndexToList(sortType);
					activity.stockList.addAll(stocks);
					activity.listAdapter.notifyDataSetChanged();
					if (activity.stockList != null && activity.stockList.size() > 0) {
						Stock stock = (Stock) activity.stockList.get(0);
						activity.loadKline(stock);
					}
					// nextPage advances only when a page is applied, so a reply arriving after the
					// adapter has changed leaves it unchanged.
					activity.nextPage++;
				}
			} else if (activity.listAdapter instanceof IndexStockAdapter) {
				activity.stockList.addAll(stocks);
				activity.listAdapter.notifyDataSetChanged();
				activity.nextPage++;
			}

		} else {
			// On any other status, the change-percent sort is toggled and a failure toast is
			// shown.
			activity.toggleSortByChangePercent();
			MyApp.showShortToast("获取大盘数据通信失败，请稍后再试");
		}
	}
	
}
