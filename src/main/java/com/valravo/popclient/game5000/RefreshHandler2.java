/*
 * On each message, removes the no-data layout from the rooms frame and then switches to the
 * regulation tab. Removing it first means no empty-list overlay left by another tab remains over
 * that tab.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler2 extends Handler {
    final GameActivity activity;

    RefreshHandler2(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.roomsFrame.removeView(this.activity.noDataLayout);
        GameActivity.switchTab(this.activity, this.activity.regulationButton);
    }
}
