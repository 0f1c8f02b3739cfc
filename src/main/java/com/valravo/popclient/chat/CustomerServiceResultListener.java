/*
 * Receives the welcome tip requested by loadHistory. Only when the result code is 123 and the text
 * is non-null is it shown as a service row, stamped with the current time and using targetId2 as
 * avatar.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;

import io.rong.message.TextMessage;

final class CustomerServiceResultListener implements ServerApi.ResultListener {
    final CustomerServiceChatFragment2 cscf;

    CustomerServiceResultListener(CustomerServiceChatFragment2 cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void onResultGot(Object result, int reason) {
        String welTip = (String) result;
        if (reason == 123 && welTip != null) {
            TextMessage textMessage = TextMessage.obtain(welTip);
            cscf.addServiceMessage(textMessage, System.currentTimeMillis(), MyApp.getResources2().getString(R.string.customer_service), cscf.targetId2);
            // addServiceMessage leaves notifying to its caller.
            cscf.chatAdapter.notifyDataSetChanged();
        }
    }
}
