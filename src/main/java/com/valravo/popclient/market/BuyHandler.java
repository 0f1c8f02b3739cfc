/*
 * Handler bound to one ranking entry; any message it gets, whatever its what code, opens that
 * entry's master detail on the thread the handler runs on.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.StockRank;

final class BuyHandler extends Handler {

    final MarketActivity activity;
    private final StockRank placement;

    BuyHandler(MarketActivity activity, StockRank placement) {
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.showMasterDetail(placement);
    }
}
