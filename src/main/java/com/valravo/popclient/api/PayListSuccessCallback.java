/*
 * Logs the successful response under "pay" and parses it with ResponseParser.parseGoodsList.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class PayListSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    PayListSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        Log.i("pay", s);
        final List parseGoodsList = ResponseParser.parseGoodsList(s);
        // Only a non-null list is reported with code 123; a null one becomes null with code 456,
        // so a parse failure looks the same to the listener as a request failure.
        if (parseGoodsList != null) {
            PayListSuccessCallback.this.callback.onResultGot(parseGoodsList, 123);
            return;
        }
        PayListSuccessCallback.this.callback.onResultGot(null, 456);
    }
}
