/*
 * On failure, reports null with 456 when a listener is present; otherwise nothing happens. The
 * status code is not forwarded.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class NoopFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    NoopFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
