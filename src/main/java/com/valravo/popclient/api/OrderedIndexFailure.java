/*
 * Failure callback that ignores the status code and, if a listener was supplied, reports a null
 * result with code 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;

final class OrderedIndexFailure implements com.valravo.popclient.data.HttpClient.FailureCallback {
    OrderedIndexFailure(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onFailure(String pStatusCode) {
        if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
