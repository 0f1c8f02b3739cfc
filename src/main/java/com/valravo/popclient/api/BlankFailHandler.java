/*
 * On request failure, reports null with 456 to the ResultListener and ignores the status code.
 * With a null listener the failure is dropped without any call.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class BlankFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    BlankFailHandler(ServerApi server, ResultListener listener) {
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
