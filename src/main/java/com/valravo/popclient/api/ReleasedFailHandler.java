/*
 * Reports null with 456 on failure when a listener was given, and does nothing otherwise. The
 * status code is not passed on.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class ReleasedFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    ReleasedFailHandler(ServerApi server, ResultListener listener) {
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
