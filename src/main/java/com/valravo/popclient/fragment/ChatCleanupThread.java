/*
 * Tears down a chat session off the calling thread by disconnecting and clearing the fragment's
 * chat, then having ChatFragment close the connector if one is set.
 */
package com.valravo.popclient.fragment;

final class ChatCleanupThread extends Thread {
    final ChatFragment fragment;

    ChatCleanupThread(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        if (this.fragment.chat != null) {
            this.fragment.chat.disconnect();
            // Setting chat to null lets the fragment's null checks treat the session as gone.
            this.fragment.chat = null;
        }
        if (this.fragment.connector != null) {
            ChatFragment.closeConnector(this.fragment);
        }
    }
}
