/*
 * Parses a successful body with parseThumbUsers and delivers the list with 123. Bodies containing
 * "message" are not parsed.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class StockListHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    StockListHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        // Any occurrence of the substring "message" skips parsing, and the listener gets null,
        // still with 123 rather than 456. The code alone then cannot distinguish this case from a
        // null parse. The listener must be non-null.
        if (body.contains("message")) {
            this.callback.onResultGot(null, 123);
        } else {
            List result = ResponseParser.getInstance().parseThumbUsers(body);
            this.callback.onResultGot(result, 123);
        }
    }
}
