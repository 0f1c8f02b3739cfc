/*
 * Builds the user's stock list view from a server reply. Each returned stock takes market, sid and
 * position from the first stock with the same code already in the activity's list. The merged list
 * is sorted by volume order and replaces the old one. An empty or null reply shows a failure toast
 * and keeps the old list. In both cases a new MyStockAdapter is bound to the list view.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.MyStockAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.StockCodes;

import java.util.Iterator;
import java.util.List;

final class StockListCallback implements ServerApi.ListCallback {
	final MarketActivity activity;

	StockListCallback(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onListLoaded(@SuppressWarnings("rawtypes") List response) {
		activity.loadingLeft.setVisibility(View.GONE);
		if (response != null && response.size() > 0) {
			List<Stock> serviceStockList = (List<Stock>) response;
			Iterator<Stock> iterator = serviceStockList.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				Stock serviceStock = iterator.next();
				Iterator<Stock> community = activity.stockList.iterator();
				do {
					if (!community.hasNext()) {
						break;
					}
					Stock communityStock = community.next();
					// Each existing stock needs a non-null code for this comparison. A returned
					// stock with no match keeps its own market, sid and position.
					if (communityStock.getStockCode().equals(
							serviceStock.getStockCode())) {
						serviceStock.setMarket(communityStock.getMarket());
						serviceStock.setSid(communityStock.getSid());
						serviceStock.setPosition(communityStock.getPosition());
						break;
					}
				} while (true);
			} while (true);
			// An order of "desc" sorts with true; any other order sorts with false.
			if (activity.volumeSortOrder.equals("desc"))
				StockCodes.getInstance().sortStocks(serviceStockList, true);
			else
				StockCodes.getInstance().sortStocks(serviceStockList, false);
			activity.stockList = serviceStockList;
		} else {
			String toast = MyApp.getResources2()
					.getString(R.string.get_my_stock_information_fail);
			MyApp.showShortToast(toast);
		}
		activity.listAdapter = new MyStockAdapter(activity);
		((MyStockAdapter) activity.listAdapter)
				.setStocks(activity.stockList);
		activity.listView.setAdapter(activity.listAdapter);
	}
}
