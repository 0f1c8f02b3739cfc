/*
 * Calls showEmGiftTab on any message. TabCheckListener uses it after updating salesAdapter's items
 * for the digital button.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final TabCheckListener listener;

    RefreshHandler(TabCheckListener tabCheckListener) {
        this.listener = tabCheckListener;
    }

    @Override
    public final void handleMessage(Message message) {
        this.listener.activity.showEmGiftTab();
    }
}
