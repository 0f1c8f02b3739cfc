package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.PrivatePackage;

final class BuyHandler extends Handler {

    final MarketActivity activity;
    private final PrivatePackage placement;

    BuyHandler(MarketActivity activity, PrivatePackage placement) {
        this.activity = activity;
        this.placement = placement;
    }

    /**
     * Every message continues the purchase of the bound placement; msg.what is ignored.
     */
    @Override
    public final void handleMessage(Message msg) {
        activity.continueBuy(placement);
    }
}
