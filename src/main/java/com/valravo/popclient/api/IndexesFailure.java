/*
 * Failure callback that logs the status code under the "market" tag and reports a null result with
 * code 456 to the listener, which must not be null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;

final class IndexesFailure implements com.valravo.popclient.data.HttpClient.FailureCallback {
    IndexesFailure(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onFailure(String statusCode) {
        Log.e("market", "getTheIndexes onFail result=" + statusCode);
        callback.onResultGot(null, 456);
    }

    final ServerApi owner;
    private final ResultListener callback;
}
