/*
 * Fills GiftActivity's recharge list from the server reply, hiding the loading view first. A
 * failed request and an empty list both show the no-data layout with the same fixed text. Only a
 * non-empty list hides it and installs a new GiftRechargeAdapter.
 */
package com.valravo.popclient.gift;

import com.valravo.popclient.adapter.GiftRechargeAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.util.EmptyViewHelper;

import java.util.List;

final class GiftListDisplayCallback implements ServerApi.ResultListener {
    final GiftActivity activity;

    GiftListDisplayCallback(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void onResultGot(Object obj, int i) {
        List list = (List) obj;
        this.activity.hideLoading();
        if (list == null || i != 123) {
            EmptyViewHelper.getInstance().show(this.activity.noDataLayout, "\u6682\u65e0\u6570\u636e");
        } else if (list.isEmpty()) {
            EmptyViewHelper.getInstance().show(this.activity.noDataLayout, "\u6682\u65e0\u6570\u636e");
        } else {
            EmptyViewHelper.getInstance().hide(this.activity.noDataLayout);
            this.activity.rechargeList.setAdapter(new GiftRechargeAdapter(list));
        }
    }
}
