/*
 * Loads the thumb gift list into GiftActivity. The loading layout is hidden, the list is stored in
 * dataList and shown through a new GiftThumbAdapter, and emDataReady is set before updateEmptyView
 * runs.
 */
package com.valravo.popclient.gift;

import com.valravo.popclient.adapter.GiftThumbAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.util.AnimationHelper;

import java.util.List;

final class DigitalGiftCallback implements ServerApi.ResultListener {
    final GiftActivity activity;

    DigitalGiftCallback(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void onResultGot(Object obj, int i) {
        List list = (List) obj;
        AnimationHelper.getInstance().hideLayout(this.activity.loadingLayout);
        // A null list with result code 456 still marks the data ready and calls updateEmptyView
        // with null. Any other failure returns with the flag and the view untouched.
        if (list == null || i != 123) {
            if (list == null && i == 456) {
                this.activity.emDataReady = true;
                this.activity.updateEmptyView(list);
                return;
            }
            return;
        }
        this.activity.dataList = list;
        this.activity.thumbAdapter = new GiftThumbAdapter(this.activity, this.activity.dataList, this.activity.contentLayout);
        this.activity.thumbsList.setAdapter(this.activity.thumbAdapter);
        this.activity.emDataReady = true;
        this.activity.updateEmptyView(list);
    }
}
