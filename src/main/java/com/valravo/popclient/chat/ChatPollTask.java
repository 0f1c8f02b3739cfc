/*
 * Timer job that, on each run, asks the shared IM connector to connect and passes a callback that
 * registers the fragment's receive listener.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.util.ImConnector;

import java.util.TimerTask;

final class ChatPollTask extends TimerTask {
    final CustomerServiceChatFragment2 chatFragment;

    ChatPollTask(CustomerServiceChatFragment2 fragment) {
        super();
        chatFragment = fragment;
    }

    @Override
    public final void run() {
        ImConnector.getInstance().connect(new ChatPollCallback(this));
    }
}
