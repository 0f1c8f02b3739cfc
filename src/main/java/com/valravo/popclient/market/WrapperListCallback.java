/*
 * Receives the pack list of PriceInfo entries. With state 123 and items it builds a
 * MarketStockAdapter, sets it on the list view and binds WrapperItemClickListener to the same
 * list; otherwise it shows the empty view, adding a network toast when the state or list signals
 * failure.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.MarketStockAdapter;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.PriceInfo;

import java.util.List;

/**
 * 利好股包列表结果回调
 */
final class WrapperListCallback implements ResultListener {

    final MarketActivity activity;

    WrapperListCallback(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResultGot(Object result, int state) {

        List<PriceInfo> list = (List<PriceInfo>) result;
        // Hidden before any branch, so every outcome clears the indicator.
        activity.loadingLeft.setVisibility(View.GONE);
        if (list != null && list.size() > 0 && state == 123) {
            activity.listAdapter = new MarketStockAdapter(activity, list);
            activity.listView.setAdapter(activity.listAdapter);
            // The listener gets the same list as the adapter, so tap positions match rows.
            activity.listView.setOnItemClickListener(new WrapperItemClickListener(this, list));
        } else if (list != null && list.size() == 0 && state == 123) {
            com.valravo.popclient.util.EmptyViewHelper.getInstance().show(activity.noDataLayout, "\u6682\u65e0\u6570\u636e");
        } else {
            com.valravo.popclient.util.EmptyViewHelper.getInstance().show(activity.noDataLayout, "\u6682\u65e0\u6570\u636e");
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
        }
    }
}
