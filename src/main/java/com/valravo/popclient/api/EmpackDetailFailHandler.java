/*
 * Logs the failing status code under the "empack" tag, then reports null with 456 when a listener
 * exists. The log happens even without a listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class EmpackDetailFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    EmpackDetailFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("empack", "getEmpackDetail onFail: statusCode=" + statusCode);
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
