/*
 * Fills GiftActivity's exchange list from the server's category reply. Loading is hidden first.
 * Then either the no-data layout is shown with a fixed text, or it is hidden and a new
 * GiftExchangeAdapter is installed.
 */
package com.valravo.popclient.gift;

import com.valravo.popclient.adapter.GiftExchangeAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.util.EmptyViewHelper;

import java.util.List;

final class CategoryListCallback implements ServerApi.ResultListener {
    final GiftActivity activity;

    CategoryListCallback(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void onResultGot(Object obj, int i) {
        List list = (List) obj;
        this.activity.hideLoading();
        // Only a null list or a result code other than 123 shows the empty view; an empty list
        // still gets an adapter.
        if (list == null || i != 123) {
            EmptyViewHelper.getInstance().show(this.activity.noDataLayout, "\u6682\u65e0\u6570\u636e");
            return;
        }
        EmptyViewHelper.getInstance().hide(this.activity.noDataLayout);
        GiftExchangeAdapter giftExchangeAdapter = new GiftExchangeAdapter(this.activity, list);
        this.activity.exchangeList.setAdapter(giftExchangeAdapter);
        // The item listener is attached after setAdapter and reaches the activity through this
        // callback.
        giftExchangeAdapter.setListener(new CategoryItemListener(this));
    }
}
