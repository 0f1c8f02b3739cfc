/*
 * Waits for the register dialog opened by BuyClickListener. Message 10 opens the purchase dialog
 * for the saved gift over contentLayout, the same call an online user reaches directly.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.Gift;

final class LoginRetryHandler extends Handler {
    final BuyClickListener listener;
    private final Gift gift;

    LoginRetryHandler(BuyClickListener buyClickListener, Gift gift) {
        this.listener = buyClickListener;
        this.gift = gift;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 10:
                this.listener.activity.showSoftDialog(this.gift, this.listener.activity.contentLayout, this.listener.activity);
                return;
            // Any other message value opens no purchase dialog.
            default:
                return;
        }
    }
}
