/*
 * The constructor takes only the ServerApi and fixes callback at null. onFailure therefore finds
 * no listener and returns without any call.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class EmptyFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    EmptyFailHandler(ServerApi server) {
        this.owner = server;
        this.callback = null;
    }

    @Override
    public final void onFailure(String statusCode) {
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
