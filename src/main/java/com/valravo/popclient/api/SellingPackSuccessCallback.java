/*
 * On a successful response, records the same analytics event as PrivatePackListSuccessCallback,
 * parses the body with ResponseParser.parseOnsalePacks and forwards the list unchecked with code
 * 123.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class SellingPackSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    SellingPackSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        AnalyticsEvents.trackEvent("【私募包】私募包列表被请求");
        final List parseOnsalePacks = ResponseParser.parseOnsalePacks(s);
        this.callback.onResultGot(parseOnsalePacks, 123);
        // The raw body is printed to standard output only after the listener has been called.
        System.out.println("商城--在售私募包 成功：" + s);
    }
}
