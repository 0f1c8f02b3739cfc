/*
 * Applies the same refresh and unread-badge decision as RefreshOnReceiveRunnable, posted after a
 * text message arrives. The two must stay in step because UnreadScrollListener counts down the
 * shared unreadCount.
 */
package com.valravo.popclient.chat;

import android.view.View;

final class RefreshRunnable implements Runnable
{
    final CustomerServiceChatFragment fragment;

    RefreshRunnable(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public final void run()
    {
        fragment.chatAdapter.notifyDataSetChanged();
        if (System.currentTimeMillis() - fragment.lastOpenTime < 500)
        {
            fragment.unreadText.setVisibility(View.GONE);
        }
        else if (fragment.chatList.getHeight() < fragment.chatAdapter.getTotalHeight()
                && fragment.chatList.getLastVisiblePosition() < (fragment.chatAdapter.getCount() - 2))
        {
            // Each message that arrives while the user is scrolled up adds one to the badge; for
            // example, two arrivals show "2".
            fragment.unreadCount++;
            fragment.unreadText.setVisibility(View.VISIBLE);
            fragment.unreadText.setText(fragment.unreadCount + "");
        }
        else
        {
            // Otherwise the list jumps to the newest item and the badge is cleared.
            fragment.chatList.setSelection(fragment.chatAdapter.getCount() - 1);
            fragment.unreadText.setVisibility(View.GONE);
            fragment.unreadCount = 0;
        }
    }
}
