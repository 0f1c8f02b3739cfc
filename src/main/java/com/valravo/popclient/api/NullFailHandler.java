/*
 * Passes null with 456 to the listener on failure, guarded by a null check. The status code is
 * discarded.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class NullFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    NullFailHandler(ServerApi server, ResultListener listener) {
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
