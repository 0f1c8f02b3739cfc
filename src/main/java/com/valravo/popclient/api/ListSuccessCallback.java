/*
 * Forwards the result of ResponseParser.parseInfoList on the successful response body to the
 * listener with code 123, without checking it for null.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class ListSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ListSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        this.callback.onResultGot(ResponseParser.parseInfoList(s), 123);
    }
}
