/*
 * On failure, calls the ErrorCallback with both arguments null when a listener exists. The status
 * code is not passed on.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ErrorCallback;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class EmptyPairFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ErrorCallback callback;

    EmptyPairFailHandler(ServerApi server, ErrorCallback listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        if (this.callback != null) {
            this.callback.onError(null, null);
        }
    }
}
