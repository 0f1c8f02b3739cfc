/*
 * Runs connectAndSend with the message given at construction, so connecting and sending happen off
 * the thread that starts it.
 */
package com.valravo.popclient.fragment;

final class SendMessageThread extends Thread {
    final ChatFragment fragment;
    private final String message;

    SendMessageThread(ChatFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        this.fragment.connectAndSend(this.message);
    }
}
