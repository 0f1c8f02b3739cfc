/*
 * Failure callback that logs the status code under the "temp" tag and then, only if a listener was
 * supplied, reports a null result with code 456 to it.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class EmpackShareBonusFailure implements FailureCallback {
    EmpackShareBonusFailure(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("temp", (new StringBuilder("getEmpackWXShareBonus onFail:statusCode=")).append(statusCode).toString());
        // A null listener is allowed; the failure is then only logged.
        if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
