/*
 * Logs the body, parses it with parseStopLossItems and hands the list to the listener with 123.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class MasterStockHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    MasterStockHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("MasterPackage", "getMasterStock result=" + body);
        List results = ResponseParser.getInstance().parseStopLossItems(body);
        // There is no null branch here. A null parse result is still delivered with 123, so the
        // listener has to handle null itself.
        if (this.callback != null) {
            this.callback.onResultGot(results, 123);
        }
    }
}
