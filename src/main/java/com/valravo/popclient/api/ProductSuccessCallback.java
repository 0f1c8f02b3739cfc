/*
 * Parses a successful response into an ApiResponse2 with ResponseParser.parseResultWithMsg and
 * forwards it with code 123 even when it is null, leaving any status check to the listener.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class ProductSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ProductSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        final ApiResponse2 response = ResponseParser.parseResultWithMsg(s);
        this.callback.onResultGot(response, 123);
    }
}
