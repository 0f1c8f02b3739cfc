/*
 * Once the IM connection opens, registers the owning chat fragment's receive listener, reached
 * through the poll task that created this callback.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.util.ImConnector;

final class ChatPollCallback implements ImConnector.ConnectListener {
    final ChatPollTask chatPoll;

    ChatPollCallback(ChatPollTask task) {
        chatPoll = task;
    }

    @Override
    public final void onConnected() {
        chatPoll.chatFragment.registerReceiveListener();
    }
}
