/*
 * Forwards whatever ResponseParser.parseBalanceTotals returns for the response body to the
 * listener with code 123, unchecked; CountFailCallback is its counterpart and reports 0 with code
 * 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class CountSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    CountSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        final ServerApi.ResultListener callback = this.callback;
        callback.onResultGot(ResponseParser.parseBalanceTotals(s), 123);
    }
}
