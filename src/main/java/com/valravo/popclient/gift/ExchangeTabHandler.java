/*
 * Any message, whatever its what value, calls showExchangeTab after the base Handler processing.
 * TabCheckListener creates it when the exchange radio button is checked.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the exchange tab once playContentAnimation sends its message.
 */
final class ExchangeTabHandler extends Handler {
    final TabCheckListener listener;

    ExchangeTabHandler(TabCheckListener tabCheckListener) {
        this.listener = tabCheckListener;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        this.listener.activity.showExchangeTab();
    }
}
