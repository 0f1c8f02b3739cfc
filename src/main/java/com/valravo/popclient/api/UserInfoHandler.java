/*
 * Logs the body, then reports null with 400 for the single literal reply checked below. Any other
 * body is parsed with parseCustomerService and delivered with 123.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class UserInfoHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    UserInfoHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("RongCloud", "json=" + body);
        // The server answers with a quoted "not logged in" text instead of JSON
        if ("\"未登录\"".equals(body)) {
            // The comparison is exact, surrounding quotes included, so the same text with extra
            // whitespace falls through to the parser. The listener is used without a null check.
            this.callback.onResultGot(null, 400);
        } else {
            this.callback.onResultGot(ResponseParser.getInstance().parseCustomerService(body), 123);
        }
    }
}
