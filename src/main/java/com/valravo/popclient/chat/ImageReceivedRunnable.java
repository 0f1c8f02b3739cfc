/*
 * Refreshes the list after an incoming image row. Within 500 ms of lastScrollTime the badge is
 * just hidden. Otherwise, if content overflows the list and the user is more than one row above
 * the end, unreadCount grows and is shown. In every other case the list jumps to the last row and
 * the count resets.
 */
package com.valravo.popclient.chat;

import android.view.View;

final class ImageReceivedRunnable implements Runnable {
    final CustomerServiceChatFragment2 cscf;

    ImageReceivedRunnable(CustomerServiceChatFragment2 cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void run() {
        cscf.chatAdapter.notifyDataSetChanged();
        if (System.currentTimeMillis() - cscf.lastScrollTime < 500) {
            cscf.unreadBadge.setVisibility(View.GONE);
        } else {
            // Example: with 20 rows the limit is 18, so a last visible position of 17 counts as
            // unread while 18 or 19 scrolls to row 19.
            if (cscf.chatListView.getHeight() < cscf.chatAdapter.getTotalHeight() && cscf.chatListView.getLastVisiblePosition() < (cscf.chatAdapter.getCount() - 1 - 1)) {
                cscf.unreadCount++;
                cscf.unreadBadge.setVisibility(View.VISIBLE);
                cscf.unreadBadge.setText(cscf.unreadCount + "");
            } else {
                cscf.chatListView.setSelection(cscf.chatAdapter.getCount() - 1);
                cscf.unreadBadge.setVisibility(View.GONE);
                cscf.unreadCount = 0;
            }
        }
    }
}
