/*
 * Failure callback for an HTTP request: it ignores the status code and, when a listener was
 * supplied, hands it a null result with code 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;

final class EmpackBonusFailure implements com.valravo.popclient.data.HttpClient.FailureCallback {
    EmpackBonusFailure(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onFailure(String statusCode) {
        if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
