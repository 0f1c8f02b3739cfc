/*
 * Turns message 100 into message 99, sent to MainActivity's handler one second (1000 ms) later;
 * the base handleMessage still runs for every message.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

final class DelayedMessageHandler extends Handler {
    final MainActivity activity;

    DelayedMessageHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 100) {
            this.activity.handler.sendEmptyMessageDelayed(99, 1000L);
        }
        super.handleMessage(msg);
    }
}
