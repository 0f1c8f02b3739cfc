/*
 * Failure callback that, unlike its siblings, passes the status code string itself to the listener
 * as the result, with code 456; the listener must be non-null.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class StringCheckFailure implements FailureCallback {
    StringCheckFailure(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onFailure(String statusCode) {
        callback.onResultGot(statusCode, 456);
    }

    final ServerApi owner;
    private final ResultListener callback;
}
