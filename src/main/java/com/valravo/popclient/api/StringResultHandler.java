/*
 * Logs the body under the "RongCloud" tag, extracts a message with parseTip and delivers that
 * String with 123, even when it is null. The listener is called without a null check.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class StringResultHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    StringResultHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("RongCloud", "json=" + body);
        String msg = ResponseParser.getInstance().parseTip(body);
        this.callback.onResultGot(msg, 123);
    }
}
