/*
 * Shows the thumb tab before the base Handler processing on any message. TabCheckListener creates
 * it for rbThumb after setting selectedIndex to 1.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the thumb tab once playContentAnimation sends its message.
 */
final class ThumbTabHandler extends Handler {
    final TabCheckListener listener;

    ThumbTabHandler(TabCheckListener tabCheckListener) {
        this.listener = tabCheckListener;
    }

    @Override
    public final void handleMessage(Message message) {
        this.listener.activity.showThumbsTab();
        super.handleMessage(message);
    }
}
