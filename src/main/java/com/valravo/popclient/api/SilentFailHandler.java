/*
 * Sends null with 456 to the listener on failure and ignores the status code. The listener is
 * called unguarded and must be non-null.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class SilentFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    SilentFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        this.callback.onResultGot(null, 456);
    }
}
