/*
 * Parses a successful response body with parseBanner into a SecurityInfo and reports it to a
 * ResultListener. A non-null result goes out with 123 and null goes out with 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.SecurityInfo;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class BalanceHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    BalanceHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        // With no listener supplied, the response is ignored and never parsed.
        if (this.callback != null) {
            SecurityInfo result = ResponseParser.getInstance().parseBanner(body);
            if (result != null) {
                this.callback.onResultGot(result, 123);
            } else {
                this.callback.onResultGot(null, 456);
            }
        }
    }
}
