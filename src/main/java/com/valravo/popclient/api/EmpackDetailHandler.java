/*
 * Logs the body, parses it with parseEmpackDetail and delivers the list with 123. A null parse
 * result gives null with 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class EmpackDetailHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    EmpackDetailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("empack", "getEmpackDetail result=" + body);
        // The body is parsed before the listener check, so parsing always runs; only the delivery
        // depends on a listener.
        List results = ResponseParser.getInstance().parseEmpackDetail(body);
        if (results != null) {
            if (this.callback != null) {
                this.callback.onResultGot(results, 123);
            }
        } else if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
