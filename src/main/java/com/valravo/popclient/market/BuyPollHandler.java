/*
 * Starts a package purchase for each message: the entry's rank is sent as the first argument and
 * msg.what as the second, both as decimal strings, and BuyResultCallback2 handles the reply.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.StockRank;

final class BuyPollHandler extends Handler {

    final MarketActivity activity;
    private final StockRank placement;

    BuyPollHandler(MarketActivity activity, StockRank placement) {
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Shown here and hidden again by BuyResultCallback2 whatever the outcome.
        activity.loadingRight.setVisibility(View.VISIBLE);
        ServerApi.getInstance().purchasePackage(
            new StringBuilder(String.valueOf(placement.getRank())).toString(),
            new StringBuilder(String.valueOf(msg.what)).toString(),
            new BuyResultCallback2(this, placement));
    }
}
