/*
 * Logs the failing status code under the "MasterPackage" tag, then reports null with 456 if a
 * listener was given. Logging happens even without one.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class MasterStockFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    MasterStockFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("MasterPackage", "getMasterStock onFail: statusCode=" + statusCode);
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
