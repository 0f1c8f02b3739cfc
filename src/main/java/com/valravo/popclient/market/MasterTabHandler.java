/*
 * On every message, whatever its what, shows panel 1 of the MarketActivity it was built with and
 * then calls MarketActivity.loadMasterList on it, in that order.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the private pack list title and loads the masters' private packs once the left container
 * has flipped out.
 */
final class MasterTabHandler extends Handler {
    final MarketActivity activity;

    MasterTabHandler(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.showPanel(1);
        MarketActivity.loadMasterList(activity);
    }
}
