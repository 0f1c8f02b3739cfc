/*
 * Re-enters initViews once the IM connection is up, so its view setup runs after connecting.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.util.ImConnector;

final class InitChatCallback implements ImConnector.ConnectListener {

    final CustomerServiceChatFragment2 cscf;

    InitChatCallback(CustomerServiceChatFragment2 cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void onConnected() {
        cscf.initViews();
    }
}
