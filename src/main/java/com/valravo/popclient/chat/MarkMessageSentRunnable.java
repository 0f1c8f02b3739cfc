package com.valravo.popclient.chat;

import com.valravo.popclient.model.ChatSession;

/**
 * Marks the entry at the send callback's index as sent (count 1). The entry must still be at that
 * index.
 */
final class MarkMessageSentRunnable implements Runnable {

    final CustomerServiceChatFragment.SendMessageCallback sendCallback;

    MarkMessageSentRunnable(CustomerServiceChatFragment.SendMessageCallback sendMessageCallback) {
        this.sendCallback = sendMessageCallback;
    }

    @Override
    public final void run() {
        ((ChatSession) sendCallback.fragment.chatAdapter.getMessages().get(sendCallback.position)).setCount(1);
        sendCallback.fragment.chatAdapter.notifyDataSetChanged();
    }
}
