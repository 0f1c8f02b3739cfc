/*
 * Forwards the result of ResponseParser.parseRemainingCount on the successful response body to the
 * listener with code 123, without any check.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class ProfileSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ProfileSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        final ServerApi.ResultListener callback = this.callback;
        callback.onResultGot(ResponseParser.parseRemainingCount(s), 123);
    }
}
