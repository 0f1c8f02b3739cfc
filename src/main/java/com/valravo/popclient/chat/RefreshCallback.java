/*
 * Re-registers the fragment's receive listener as soon as the IM connection is up, calling it
 * directly on the reporting thread instead of posting it like PostRefreshCallback does.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.util.ImConnector;

final class RefreshCallback implements ImConnector.ConnectListener {
    final CustomerServiceChatFragment2.MessageSendCallback holder;

    RefreshCallback(final CustomerServiceChatFragment2.MessageSendCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onConnected() {
        this.holder.fragment.registerReceiveListener();
    }
}
