package com.valravo.popclient.chat;

import com.valravo.popclient.model.ChatSession;

final class NotifyReadRunnable implements Runnable {
    final CustomerServiceChatFragment2.MessageSendCallback holder;

    NotifyReadRunnable(final CustomerServiceChatFragment2.MessageSendCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ((ChatSession) this.holder.fragment.chatAdapter.getMessages().get(this.holder.position)).setCount(1);
        this.holder.fragment.chatAdapter.notifyDataSetChanged();
    }
}
