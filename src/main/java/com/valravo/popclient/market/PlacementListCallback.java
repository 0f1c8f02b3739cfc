/*
 * Receives the private-pack ranking list. With state 123 and a non-empty list it hides the mask,
 * stores the list, builds a MarketAdapter on it and sets PlacementItemClickListener for taps; an
 * empty list with state 123, or state 456, shows the empty view instead.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.adapter.MarketAdapter;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.StockRank;

import java.util.List;

/**
 * 私募股包列表结果回调
 */
final class PlacementListCallback implements ResultListener {

    final MarketActivity activity;

    PlacementListCallback(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultGot(Object result, int state) {

    	List<StockRank> placements = (List<StockRank>) result;
        // Hidden before any branch, so every outcome clears the indicator.
        activity.loadingLeft.setVisibility(View.GONE);

        if (placements != null && placements.size() > 0 && state == 123) {
            activity.hideDoItMask();

            // resultList and the adapter share this one list, which keeps tap positions matched to
            // rows.
            activity.resultList = placements;
            activity.listAdapter = new MarketAdapter(activity.resultList);
            activity.listView.setAdapter(activity.listAdapter);
            activity.listView.setOnItemClickListener(new PlacementItemClickListener(this));
        } else if (placements != null && placements.size() == 0 && state == 123) {
            com.valravo.popclient.util.EmptyViewHelper.getInstance().show(activity.noDataLayout, "\u6682\u65e0\u6570\u636e");
        } else if (state == 456) {
            com.valravo.popclient.util.EmptyViewHelper.getInstance().show(activity.noDataLayout, "\u6682\u65e0\u6570\u636e");
        }
    }
}
