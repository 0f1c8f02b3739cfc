/*
 * Posted to uiHandler when an image send succeeds; it marks the row at the recorded index as sent
 * (count 1) and refreshes the list. An index past the current list end is skipped.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.model.ChatSession;

final class ImageSentRunnable implements Runnable {
    final SendImageCallback parent;
    private final int position;

    ImageSentRunnable(SendImageCallback sendImageCallback, int position) {
        this.parent = sendImageCallback;
        this.position = position;
    }

    @Override
    public final void run() {
        if (position < parent.parent.cscf.chatAdapter.getMessages().size()) {
            ((ChatSession) parent.parent.cscf.chatAdapter.getMessages().get(position)).setCount(1);
            parent.parent.cscf.chatAdapter.notifyDataSetChanged();
        }
    }
}
