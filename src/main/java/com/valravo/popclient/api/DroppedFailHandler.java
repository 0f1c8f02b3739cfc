/*
 * On failure, passes null with 456 to the listener if there is one. The status code plays no part
 * in what is reported.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class DroppedFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    DroppedFailHandler(ServerApi server, ResultListener listener) {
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
