/*
 * Any message, whatever its code, switches the activity to panel 6 and then calls onChildRefresh,
 * in that order.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

final class ErrorHandler extends Handler {

    final MarketActivity activity;

    ErrorHandler(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.showPanel(6);
        activity.onChildRefresh();
    }
}
