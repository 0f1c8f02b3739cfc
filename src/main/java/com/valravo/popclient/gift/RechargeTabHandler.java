/*
 * Unlike ExchangeTabHandler, it shows the tab before the base Handler processing. Any message
 * triggers it, and TabCheckListener creates it for the recharge activities button.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the recharge tab once playContentAnimation sends its message.
 */
final class RechargeTabHandler extends Handler {
    final TabCheckListener listener;

    RechargeTabHandler(TabCheckListener tabCheckListener) {
        this.listener = tabCheckListener;
    }

    @Override
    public final void handleMessage(Message message) {
        this.listener.activity.showRechargeTab();
        super.handleMessage(message);
    }
}
