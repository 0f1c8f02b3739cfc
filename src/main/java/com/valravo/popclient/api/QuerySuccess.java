/*
 * Success callback that reports whatever parsePacksArray returns with code 123; any exception from
 * the parser is caught, printed, and reported as null with 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.util.ResponseParser;

final class QuerySuccess implements com.valravo.popclient.data.HttpClient.SuccessCallback {
    QuerySuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String json) {
        try {
            callback.onResultGot(ResponseParser.getInstance().parsePacksArray(json), 123);
        }
        catch (Exception e) {
            // The listener is told of the failure before the stack trace is printed.
            callback.onResultGot(null, 456);
            e.printStackTrace();
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
