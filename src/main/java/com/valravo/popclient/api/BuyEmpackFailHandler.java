/*
 * Logs the failing status code under the "empack" tag, then reports null with 456 if a listener
 * exists. Logging does not depend on the listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class BuyEmpackFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    BuyEmpackFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("empack", "buyEmpack onFail: statusCode=" + statusCode);
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
