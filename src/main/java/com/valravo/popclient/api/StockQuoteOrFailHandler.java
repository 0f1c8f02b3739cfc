/*
 * Parses the body into an ApiResponse2 with parseResultWithMsg and reports it with 123. When
 * parsing fails, it reports null with 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class StockQuoteOrFailHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    StockQuoteOrFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        // Parsing runs even without a listener; the null check below only skips delivery.
        ApiResponse2 response = ResponseParser.getInstance().parseResultWithMsg(body);
        if (this.callback != null) {
            if (response != null) {
                this.callback.onResultGot(response, 123);
            } else {
                this.callback.onResultGot(null, 456);
            }
        }
    }
}
