/*
 * When the IM connection comes up, posts a PostRefreshRunnable to the fragment's uiHandler, so
 * registerReceiveListener runs on that handler's thread.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.util.ImConnector;

final class PostRefreshCallback implements ImConnector.ConnectListener {
    final CustomerServiceChatFragment2.NetworkChangeReceiver holder;

    PostRefreshCallback(final CustomerServiceChatFragment2.NetworkChangeReceiver holder) {
        this.holder = holder;
    }

    @Override
    public final void onConnected() {
        this.holder.fragment.uiHandler.post(new PostRefreshRunnable(this));
    }
}
