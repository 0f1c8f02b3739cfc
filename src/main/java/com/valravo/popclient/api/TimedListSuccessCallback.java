/*
 * Logs the successful response under the "5000" tag, then parses it with
 * ResponseParser.parseMyGames and forwards the result unchecked with code 123.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class TimedListSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    TimedListSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        Log.i("5000", "result=" + s);
        this.callback.onResultGot(ResponseParser.parseMyGames(s), 123);
    }
}
