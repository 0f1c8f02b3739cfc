/*
 * Parses the body with parseVideos and delivers the result with 123, whether or not it is null.
 * The listener is not null-checked and must be supplied.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class ModelResultHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    ModelResultHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        this.callback.onResultGot(ResponseParser.getInstance().parseVideos(body), 123);
    }
}
