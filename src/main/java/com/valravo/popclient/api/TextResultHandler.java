/*
 * Logs the body under the "RongCloud" tag, pulls a String out with parseTip and hands it on with
 * 123, whether or not it is null. No null guard protects the listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class TextResultHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    TextResultHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("RongCloud", "json=" + body);
        String tip = ResponseParser.getInstance().parseTip(body);
        this.callback.onResultGot(tip, 123);
    }
}
