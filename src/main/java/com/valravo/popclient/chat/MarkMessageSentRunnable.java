package com.valravo.popclient.chat;

/**
 * Marks the send callback's own entry as sent (count 1), wherever it now stands in the list.
 */
final class MarkMessageSentRunnable implements Runnable {

    final CustomerServiceChatFragment.SendMessageCallback sendCallback;

    MarkMessageSentRunnable(CustomerServiceChatFragment.SendMessageCallback sendMessageCallback) {
        this.sendCallback = sendMessageCallback;
    }

    @Override
    public final void run() {
        sendCallback.chatItem.setCount(1);
        sendCallback.fragment.chatAdapter.notifyDataSetChanged();
    }
}
