/*
 * Calls GiftActivity.onChildLoaded on every message, whatever its what value or contents.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler {
    final GiftActivity activity;

    ReloadHandler(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.activity.onChildLoaded();
    }
}
