/*
 * Logs the body, parses it with parseResultWithMsg and passes the ApiResponse2 on with 123
 * whatever the parse gives. A null response still arrives with 123, not 456. The listener must be
 * non-null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class LikeResultHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    LikeResultHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("temp", "点赞JSON=" + body);
        ApiResponse2 response = ResponseParser.getInstance().parseResultWithMsg(body);
        this.callback.onResultGot(response, 123);
    }
}
