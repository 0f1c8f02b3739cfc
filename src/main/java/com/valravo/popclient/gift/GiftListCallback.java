/*
 * Stores the sales gift list under key 1 of GiftActivity.dataMap and then builds the sales list.
 * On a null list or a result code other than 123 an empty ArrayList is stored instead, so readers
 * of key 1 find a list rather than no entry.
 */
package com.valravo.popclient.gift;

import com.valravo.popclient.api.ServerApi;

import java.util.ArrayList;
import java.util.List;

final class GiftListCallback implements ServerApi.ResultListener {
    final GiftActivity activity;

    GiftListCallback(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void onResultGot(Object obj, int i) {
        List list = (List) obj;
        if (list == null || i != 123) {
            this.activity.dataMap.put(Integer.valueOf(1), new ArrayList());
        } else {
            this.activity.dataMap.put(Integer.valueOf(1), list);
        }
        // The flag is set before initSalesList so that call sees this request as finished.
        this.activity.thumbDataReady = true;
        this.activity.initSalesList();
    }
}
