/*
 * Receives the answer from the stock dialog shown after a 404 purchase reply, and on a retry
 * reopens the purchase dialog for the same gift. It holds the callback chain rather than
 * GiftActivity itself, so the activity is found as parent.parent.activity.
 */
package com.valravo.popclient.gift;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.model.Gift;

final class BuyRetryHandler extends Handler {
    final BuyResultCallback parent;
    private final Gift gift;
    private final View view;
    private final Activity hostActivity;

    BuyRetryHandler(BuyResultCallback buyResultCallback, Gift gift, View view, Activity activity) {
        this.parent = buyResultCallback;
        this.gift = gift;
        this.view = view;
        this.hostActivity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Only 1 (the dialog's yes) retries, using the original gift, view and host activity;
            // reached through BuyResultCallback and BuyHandler2.
            case 1:
                this.parent.parent.activity.showSoftDialog(this.gift, this.view, this.hostActivity);
                return;
            // Any other what value is dropped with no effect.
            default:
                return;
        }
    }
}
