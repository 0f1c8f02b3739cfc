/*
 * Appends the welcome text that loadHistory requested, as a customer service message, when the
 * result code is 123 and text is present.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;

import io.rong.message.TextMessage;

final class ServiceMessageResultListener implements ServerApi.ResultListener
{
    final CustomerServiceChatFragment fragment;

    ServiceMessageResultListener(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public final void onResultGot(Object data, int code)
    {
        String welcomeMsg = (String) data;
        if (code == 123 && welcomeMsg != null)
        {
            TextMessage content = TextMessage.obtain(welcomeMsg);
            // Type 1 and the service drawable match how loadHistory shows service messages.
            // addMessage does not notify, hence the explicit refresh; the text is not stored, so
            // it appears again only when loadHistory requests it.
            fragment.addMessage(content, R.drawable.em_service, System.currentTimeMillis(), 1, MyApp.getResources2().getString(R.string.customer_service));
            fragment.chatAdapter.notifyDataSetChanged();
        }
    }
}
