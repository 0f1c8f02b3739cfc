/*
 * On failure, calls the listener with null and 456. There is no null check, so a listener is
 * required. The status code is ignored.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class ResultOnlyFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    ResultOnlyFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        this.callback.onResultGot(null, 456);
    }
}
