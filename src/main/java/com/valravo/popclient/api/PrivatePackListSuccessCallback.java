/*
 * On a successful response, records an analytics event, then parses the body with
 * ResponseParser.parseAllPacks and forwards the result unchecked with code 123.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ResponseParser;

final class PrivatePackListSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    PrivatePackListSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        // The event is sent before parsing, so it is recorded even when parsing yields null.
        AnalyticsEvents.trackEvent("【私募包】私募包列表被请求");
        this.callback.onResultGot(ResponseParser.parseAllPacks(s), 123);
    }
}
