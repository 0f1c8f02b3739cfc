/*
 * On any message, switches GiftActivity to the soft tab and fills its layout with the first gift
 * of the saved list.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.Gift;

import java.util.List;

final class TrialExchangeHandler extends Handler {
    final TabCheckListener listener;
    private final List gifts;

    TrialExchangeHandler(TabCheckListener tabCheckListener, List list) {
        this.listener = tabCheckListener;
        this.gifts = list;
    }

    @Override
    public final void handleMessage(Message message) {
        this.listener.activity.showSoftTab();
        // gifts must hold at least one Gift; TabCheckListener passes only a one-item list.
        this.listener.activity.initSoftLayout((Gift) this.gifts.get(0));
    }
}
