/*
 * Success callback for a ranking whose body arrives as a quoted, backslash-escaped string: it
 * unwraps that text, parses the ranking list from it and reports to the optional listener.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.util.ResponseParser;
import com.valravo.popclient.util.TextFormat;

import java.util.List;

final class OrderedIndexSuccess implements com.valravo.popclient.data.HttpClient.SuccessCallback {
    OrderedIndexSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        MyApp.logInfo("market", "getOrderedIndexStocks:result=" + result);
        // strip the surrounding quotes and all backslashes
        result = result.substring(1, result.length() - 1);
        // The Java literal "\\\\" is the regex \\, which matches one backslash; every backslash is
        // removed, including any that escaped a character inside a value.
        result = result.replaceAll("\\\\", "");
        List orderedIndexStocks = ResponseParser.getInstance().parseRiseFallRanking(result);
        // An empty list is treated like a null one and reported as null with 456.
        if (orderedIndexStocks != null && orderedIndexStocks.size() > 0) {
            if (callback != null) {
                callback.onResultGot(orderedIndexStocks, 123);
            }
        }
        else if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
