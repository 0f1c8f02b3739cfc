/*
 * Parses the body into an IndexedLinkedMap with parseSelectionResult and reports it with 123. When
 * parsing fails, it reports null with 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.IndexedLinkedMap;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class CompanyInfoHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    CompanyInfoHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        IndexedLinkedMap pair = ResponseParser.getInstance().parseSelectionResult(body);
        // Both branches call callback without a null check, so this handler needs a non-null
        // listener.
        if (pair != null) {
            this.callback.onResultGot(pair, 123);
        } else {
            this.callback.onResultGot(null, 456);
        }
    }
}
