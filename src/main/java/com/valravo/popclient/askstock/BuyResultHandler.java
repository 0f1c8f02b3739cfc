package com.valravo.popclient.askstock;

import android.os.Handler;
import android.os.Message;

/**
 * Only what 1 (OK) calls buyNow on the fragment. Other messages do nothing.
 */
final class BuyResultHandler extends Handler {
    final BuyResultCallback owner;

    BuyResultHandler(BuyResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                EmSoftFragment.openGiftDialog(owner.owner.owner);
                break;
        }
    }
}
