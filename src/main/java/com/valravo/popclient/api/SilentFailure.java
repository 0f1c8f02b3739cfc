/*
 * Reports a failed request to the listener as a null result with code 456, ignoring the status
 * string and writing no log.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient;

final class SilentFailure implements HttpClient.FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    SilentFailure(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String str) {
        this.callback.onResultGot(null, 456);
    }
}
