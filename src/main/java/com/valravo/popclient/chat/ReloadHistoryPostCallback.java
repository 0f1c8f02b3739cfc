/*
 * Connect listener used by the fragment's ConnectivityReceiver. After reconnecting it posts
 * ReloadHistoryRunnable to the fragment's handler, so registerReceiveListener runs on that
 * handler's thread.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.util.ImConnector;

final class ReloadHistoryPostCallback implements ImConnector.ConnectListener {

    final CustomerServiceChatFragment.ConnectivityReceiver holder;

    ReloadHistoryPostCallback(CustomerServiceChatFragment.ConnectivityReceiver connectivityReceiver) {
        this.holder = connectivityReceiver;
    }

    @Override
    public final void onConnected() {
        holder.fragment.handler.post(new ReloadHistoryRunnable(this));
    }
}
