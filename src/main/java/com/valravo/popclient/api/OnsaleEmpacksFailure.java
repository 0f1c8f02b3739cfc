/*
 * Failure callback that logs the status code under the "empack" tag and, only when a listener
 * exists, reports a null result with code 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;

final class OnsaleEmpacksFailure implements com.valravo.popclient.data.HttpClient.FailureCallback {
    OnsaleEmpacksFailure(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("empack", (new StringBuilder("getOnsaleEmpacks onFail: statusCode=")).append(statusCode).toString());
        // With no listener the failure is logged but nothing else is told.
        if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
