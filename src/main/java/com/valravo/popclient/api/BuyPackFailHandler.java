/*
 * Logs the failing status code under the "empack" tag and reports null with 456 when a listener
 * was supplied. The log is written in either case.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class BuyPackFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    BuyPackFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("empack", "buyPack onFail: statusCode=" + statusCode);
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
