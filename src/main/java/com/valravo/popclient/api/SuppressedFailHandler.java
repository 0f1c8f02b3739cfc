/*
 * Reports null with 456 to the listener on failure when one exists, and does nothing otherwise.
 * The status code is ignored.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class SuppressedFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    SuppressedFailHandler(ServerApi server, ResultListener listener) {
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
