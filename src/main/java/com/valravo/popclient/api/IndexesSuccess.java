/*
 * Success callback that logs the response through MyApp.logInfo, parses it into a list of major
 * indexes, and reports that list with code 123.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class IndexesSuccess implements com.valravo.popclient.data.HttpClient.SuccessCallback {
    IndexesSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String json) {
        MyApp.logInfo("market", "getTheIndexes onSuccess result=" + json);
        // No null check: if the parser returns null, the listener still receives null with 123.
        List indexes = ResponseParser.getInstance().parseMajorIndexes(json);
        callback.onResultGot(indexes, 123);
    }

    final ServerApi owner;
    private final ResultListener callback;
}
