/*
 * Runs when the IM connection started from CustomerServiceChatFragment.initViews comes up, calling
 * initViews again so it re-checks MissionUtil.missionInfo.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.util.ImConnector;

final class ChatInitListener implements ImConnector.ConnectListener
{
    final CustomerServiceChatFragment fragment;

    ChatInitListener(CustomerServiceChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onConnected()
    {
        fragment.initViews();
    }
}
