/*
 * Parses the body with parseResultWithMsg. The only constructor sets callback to null, so the
 * guard below never passes and the parsed response goes nowhere.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class StockQuoteHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    StockQuoteHandler(ServerApi server) {
        this.owner = server;
        this.callback = null;
    }

    @Override
    public final void onSuccess(String body) {
        ApiResponse2 response = ResponseParser.getInstance().parseResultWithMsg(body);
        if (this.callback != null) {
            this.callback.onResultGot(response, 123);
        }
    }
}
