/*
 * Marks the held message's count as 1 and redraws the fragment's chat list so the change shows.
 */
package com.valravo.popclient.chat;

final class NotifyReadRunnable implements Runnable {
    final CustomerServiceChatFragment2.MessageSendCallback holder;

    NotifyReadRunnable(final CustomerServiceChatFragment2.MessageSendCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.message.setCount(1);
        this.holder.fragment.chatAdapter.notifyDataSetChanged();
    }
}
