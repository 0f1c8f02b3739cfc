/*
 * Connect listener for CustomerServiceChatFragment's send callback: once the IM client reconnects,
 * it calls the fragment's registerReceiveListener directly, without posting to a handler.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.util.ImConnector;

final class ReloadHistoryCallback implements ImConnector.ConnectListener {

    final CustomerServiceChatFragment.SendMessageCallback sendCallback;

    ReloadHistoryCallback(CustomerServiceChatFragment.SendMessageCallback sendMessageCallback) {
        this.sendCallback = sendMessageCallback;
    }

    @Override
    public final void onConnected() {
        sendCallback.fragment.registerReceiveListener();
    }
}
