/*
 * On failure, reports null with 456 if a listener is present; otherwise the failure produces no
 * call. The status code is not used.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class StubFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    StubFailHandler(ServerApi server, ResultListener listener) {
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
