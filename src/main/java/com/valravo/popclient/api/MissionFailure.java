/*
 * Failure callback that logs the status code under the "mission" tag, then reports a null result
 * with code 456 to a listener that must be non-null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class MissionFailure implements FailureCallback {
    MissionFailure(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.d("mission", (new StringBuilder("onFail:statusCode=")).append(statusCode).toString());
        callback.onResultGot(null, 456);
    }

    final ServerApi owner;
    private final ResultListener callback;
}
