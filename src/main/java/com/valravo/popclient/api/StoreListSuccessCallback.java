/*
 * Logs the successful response under "store", then parses it with ResponseParser.parseProducts and
 * forwards the result to the listener with code 123 without a null check.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class StoreListSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    StoreListSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        Log.e("store", "result=" + s);
        this.callback.onResultGot(ResponseParser.parseProducts(s), 123);
    }
}
