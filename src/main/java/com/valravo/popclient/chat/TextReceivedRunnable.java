package com.valravo.popclient.chat;

import android.view.View;

/**
 * Refreshes the list after an incoming text row and decides whether to follow it. Arrivals within
 * 500 ms of lastScrollTime only hide the badge. If content overflows and the user sits more than
 * one row above the end, unreadCount grows and is shown. Otherwise the list scrolls to the last
 * row and the count resets.
 */
final class TextReceivedRunnable implements Runnable {
    final CustomerServiceChatFragment2 cscf;

    TextReceivedRunnable(CustomerServiceChatFragment2 cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void run() {
        cscf.chatAdapter.notifyDataSetChanged();
        if (System.currentTimeMillis() - cscf.lastScrollTime < 500) {
            cscf.unreadBadge.setVisibility(View.GONE);
        } else {
            // Example: with 20 rows, count - 1 - 1 is 18, so a last visible position of 17 or less
            // counts as unread, while 18 or 19 scrolls to row 19.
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
