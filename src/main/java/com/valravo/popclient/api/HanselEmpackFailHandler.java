/*
 * Logs the failing status code under the "empack" tag and, when a listener exists, reports null
 * with 456. The log is written regardless.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class HanselEmpackFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    HanselEmpackFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("empack", "getHanselEmpacks onFail: statusCode=" + statusCode);
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
