/*
 * Handler whose handleMessage ignores every message; the stored activity reference is never read
 * here.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class NoopHandler extends Handler {
    final GameActivity activity;

    NoopHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    }
}
