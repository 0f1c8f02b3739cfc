/*
 * On failure, reports null with 456 straight to the listener. With no null guard, a listener must
 * be supplied. The status code is unused.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class QuietFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    QuietFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        this.callback.onResultGot(null, 456);
    }
}
