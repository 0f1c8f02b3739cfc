package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.net.MessageResponse;
import com.valravo.popclient.net.RequestClient.SuccessCallback;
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
        // Parsing runs before the listener check. Unlike StockQuoteOrFailHandler, a null parse
        // result is forwarded with 123, not 456.
        MessageResponse response = ResponseParser.getInstance().parseResultWithMsg(body);
        if (this.callback != null) {
            this.callback.onResultGot(response, 123);
        }
    }
}
