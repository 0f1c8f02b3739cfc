/*
 * On failure, passes null with 456 to the listener with no null check, so a listener must be
 * supplied. The status code is ignored.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class VoidFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    VoidFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        this.callback.onResultGot(null, 456);
    }
}
