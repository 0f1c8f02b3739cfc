/*
 * Parses the body with parseRetainInfo into an AutoStockInfo and reports it with 123. When parsing
 * fails, it reports null with 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.AutoStockInfo;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class EntityResultHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    EntityResultHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        // Parsing runs before the listener check, so it happens even when no listener was given;
        // only the report is skipped.
        AutoStockInfo result = ResponseParser.getInstance().parseRetainInfo(body);
        if (this.callback != null) {
            if (result != null) {
                this.callback.onResultGot(result, 123);
            } else {
                this.callback.onResultGot(null, 456);
            }
        }
    }
}
