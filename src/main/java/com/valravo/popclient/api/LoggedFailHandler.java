/*
 * Logs the failing status code at info level under the tag "5000", then reports null with 456. The
 * listener is not null-checked and must be supplied.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class LoggedFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    LoggedFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.i("5000", "onFail statusCode=" + statusCode);
        this.callback.onResultGot(null, 456);
    }
}
