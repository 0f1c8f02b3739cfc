/*
 * Receives the register dialog's result for a buy-now click; only message code 10 opens the gift
 * dialog on the fragment that owns the click listener.
 */
package com.valravo.popclient.askstock;

import android.os.Handler;
import android.os.Message;

final class BuyNowHandler extends Handler {
    final BuyNowClickListener owner;

    BuyNowHandler(BuyNowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 10:
                EmSoftFragment.openGiftDialog(owner.owner);
                break;
        }
    }
}
