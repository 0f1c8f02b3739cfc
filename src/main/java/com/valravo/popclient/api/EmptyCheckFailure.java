/*
 * Failure callback that drops the status code and reports a null result with code 456; the
 * listener is called without a null check, so it must be non-null.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class EmptyCheckFailure implements FailureCallback {
    EmptyCheckFailure(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onFailure(String statusCode) {
        callback.onResultGot(null, 456);
    }

    final ServerApi owner;
    private final ResultListener callback;
}
