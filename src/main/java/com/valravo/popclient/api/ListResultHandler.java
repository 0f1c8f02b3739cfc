/*
 * Parses the body into a list with parsePayPlans and reports it with 123. When parsing returns
 * null, it reports null with 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class ListResultHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    ListResultHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        List result = ResponseParser.getInstance().parsePayPlans(body);
        // Both branches call callback without a guard, so the listener must be non-null.
        if (result != null) {
            this.callback.onResultGot(result, 123);
        } else {
            this.callback.onResultGot(null, 456);
        }
    }
}
