/*
 * Counts down the unread badge as the user scrolls newly arrived messages into view, and hides the
 * badge at zero.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.widget.AbsListView;

final class UnreadScrollListener implements AbsListView.OnScrollListener
{
    final CustomerServiceChatFragment fragment;

    UnreadScrollListener(CustomerServiceChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Example: with 20 items and 3 unread, 20-3+1 = 18, so the condition holds when the
        // visible range reaches the 18th item, the first unread one. The count then drops to 2 and
        // the next threshold becomes 19.
        if ((fragment.unreadCount > 0) && (firstVisibleItem + visibleItemCount == totalItemCount - fragment.unreadCount + 1))
        {
            fragment.unreadCount--;
            if (fragment.unreadCount == 0)
            {
                fragment.unreadText.setVisibility(View.GONE);
            }
            else
            {
                fragment.unreadText.setVisibility(View.VISIBLE);
                fragment.unreadText.setText(fragment.unreadCount + "");
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
