/*
 * Logs the failing status code under the "empack" tag, then reports null with 456 to the listener
 * if one was given. The log line is written even when there is no listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class BoughtEmpackListFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    BoughtEmpackListFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("empack", "getBoughtEmpacks onFail: statusCode=" + statusCode);
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
