/*
 * Receives a page of related stocks. On state 123 with items it copies them into the shared
 * AppState cache and the activity's stockList, redraws, and loads the first stock's K-line; an
 * empty page shows the empty view. Any non-null result then shows the my-stocks view and sets
 * StockListItemClickListener.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.Stock;

import java.util.List;

/**
 * 个股关联列表结果回调
 */
final class StockListCallback2 implements ResultListener {

    final MarketActivity activity;

    StockListCallback2(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
	@SuppressWarnings("unchecked")
	public final void onResultGot(Object result, int state) {

        List<Stock> pageList = (List<Stock>) result;
        activity.loadingLeft.setVisibility(View.GONE);
        // Any state other than 123 removes the adapter and shows the network toast; a null list
        // with state 123 does nothing.
        if (state == 123) {
            if (pageList != null) {
                if (pageList.size() == 0) {
                    com.valravo.popclient.util.EmptyViewHelper.getInstance().show(activity.noDataLayout, "\u6682\u65e0\u6570\u636e");
                } else {
                    // Both lists are cleared before filling, so each result replaces the previous
                    // page instead of adding to it.
                    AppState.cachedList.clear();
                    AppState.cachedList.addAll(pageList);
                    activity.stockList.clear();
                    activity.stockList.addAll(pageList);
                    activity.refreshList();
                    // Index 0 is safe here because this branch only runs for a non-empty list.
                    activity.loadKline((Stock) activity.stockList.get(0));
                }
                MarketActivity.showMyStocks(activity);
                activity.listView.setOnItemClickListener(new StockListItemClickListener(this));
            }
        } else {
            activity.listView.setAdapter(null);
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
        }
	}
}
