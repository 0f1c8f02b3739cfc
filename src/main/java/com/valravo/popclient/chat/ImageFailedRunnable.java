/*
 * Posted to uiHandler when an image send fails; it marks the row at the recorded index as failed
 * (count -1) and refreshes the list.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.model.ChatSession;

final class ImageFailedRunnable implements Runnable {
    final SendImageCallback parent;
    private final int position;

    ImageFailedRunnable(SendImageCallback sendImageCallback, int position) {
        this.parent = sendImageCallback;
        this.position = position;
    }

    @Override
    public final void run() {
        // Skips the update when the index is past the current list end, for example after an
        // onResume reload shortened the list.
        if (position < parent.parent.cscf.chatAdapter.getMessages().size()) {
            ((ChatSession) parent.parent.cscf.chatAdapter.getMessages().get(position)).setCount(-1);
            parent.parent.cscf.chatAdapter.notifyDataSetChanged();
        }
    }
}
