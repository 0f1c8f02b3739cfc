/*
 * On request failure, reports the integer 0 with code 456, so the listener receives a numeric zero
 * rather than null; the failure text is ignored.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class CountFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    CountFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        CountFailCallback.this.callback.onResultGot(0, 456);
    }
}
