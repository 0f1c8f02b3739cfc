/*
 * Refreshes HomeActivity's wait time on every message, whatever its what code, before the empty
 * default Handler processing runs.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

final class HomeUpdateHandler extends Handler {
    final HomeActivity homeActivity;
    HomeUpdateHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        homeActivity.refreshWaitTime();
        super.handleMessage(msg);
    }
}
