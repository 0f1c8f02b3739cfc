/*
 * Logs the raw body, parses it into a list with parseBoughtEmpacks and delivers the list with 123.
 * When parsing returns null, the listener gets null with 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class BoughtEmpackListHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    BoughtEmpackListHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("empack", "getBoughtEmpacks result=" + body);
        // Parsing and logging run before the listener check, so both happen even when no listener
        // exists; only the delivery is skipped.
        List results = ResponseParser.getInstance().parseBoughtEmpacks(body);
        if (results != null) {
            if (this.callback != null) {
                this.callback.onResultGot(results, 123);
            }
        } else if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
