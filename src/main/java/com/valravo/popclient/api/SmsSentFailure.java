/*
 * Failure callback that logs the status code under the "temp" tag and, only when a listener
 * exists, reports a null result with code 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class SmsSentFailure implements FailureCallback {
    SmsSentFailure(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("temp", (new StringBuilder("notifyServerSMSSent onFail: statusCode=")).append(statusCode).toString());
        // Without a listener the failure is only logged.
        if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
