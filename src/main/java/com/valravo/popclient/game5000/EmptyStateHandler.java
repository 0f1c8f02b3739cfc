/*
 * On each message, decides whether the no-data layout should cover the rooms frame, based on
 * whether topStocks is empty.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class EmptyStateHandler extends Handler {
    final GameActivity activity;

    EmptyStateHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // addView throws if the view already has a parent, so it is removed first; when it is not
        // a child, removeView changes nothing.
        this.activity.roomsFrame.removeView(this.activity.noDataLayout);
        if (this.activity.topStocks.isEmpty()) {
            this.activity.roomsFrame.addView(this.activity.noDataLayout);
        }
    }
}
