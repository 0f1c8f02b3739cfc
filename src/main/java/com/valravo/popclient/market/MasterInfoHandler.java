/*
 * Handler that defers filling the panel to a posted message; whatever message arrives, it calls
 * MarketActivity.fillMasterInfo with the activity and the StockRank captured at construction.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.StockRank;

/**
 * Fills the master and private pack detail panel once its flip-out animation has finished.
 */
final class MasterInfoHandler extends Handler {
    final MarketActivity activity;
    /**
     * Fixed when the handler is built, so a delayed message still fills the panel with the rank
     * chosen at that time.
     */
    private final StockRank rank;

    MasterInfoHandler(MarketActivity activity, StockRank rank) {
        this.activity = activity;
        this.rank = rank;
    }

    @Override
    public final void handleMessage(Message msg) {
        MarketActivity.fillMasterInfo(activity, rank);
    }
}
