/*
 * Any message, whatever its code, switches the activity to panel 5 and then starts loading the
 * recommended stocks.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler {

    final MarketActivity activity;

    ReloadHandler(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.showPanel(5);
        MarketActivity.loadRecommended(activity);
    }
}
