/*
 * Scroll listener that lowers the fragment's unread count as the oldest unread message at the end
 * of the list comes into view, hiding the badge at zero and otherwise showing the remaining
 * number.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.widget.AbsListView;

final class UnreadScrollListener2 implements AbsListView.OnScrollListener {
    final CustomerServiceChatFragment2 owner;

    UnreadScrollListener2(CustomerServiceChatFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Count down unread messages as they scroll into view
        if (owner.unreadCount > 0 &&
                firstVisibleItem + visibleItemCount == totalItemCount - owner.unreadCount + 1) {
            // Fires when the visible range ends at the first unread item: with 20 items and 3
            // unread it fires at 18, the count drops to 2 and the next threshold is 19.
            owner.unreadCount -= 1;
            if (owner.unreadCount == 0) {
                owner.unreadBadge.setVisibility(View.GONE);
            } else {
                owner.unreadBadge.setVisibility(View.VISIBLE);
                owner.unreadBadge.setText(new StringBuilder().append(owner.unreadCount).toString());
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
