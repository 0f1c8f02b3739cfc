/*
 * Success callback that parses the response into a stock list and reports it with code 123, or
 * null with 456 when the parser returns null.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class ItemListSuccess implements SuccessCallback {
    ItemListSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String oResult) {
        List items = ResponseParser.getInstance().parseStockList(oResult);
        // An empty but non-null list still counts as a result and goes out with 123.
        if (items != null) {
            callback.onResultGot(items, 123);
        }
        else {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
