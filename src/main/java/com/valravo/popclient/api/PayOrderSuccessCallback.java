/*
 * Logs the successful response under "pay" and parses it with ResponseParser.parseExchangeItems.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class PayOrderSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    PayOrderSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        Log.i("pay", s);
        final List parseExchangeItems = ResponseParser.parseExchangeItems(s);
        // A non-null list is reported with code 123; a null one is reported as null with code 456,
        // the same pair the failure callbacks in this package use.
        if (parseExchangeItems != null) {
            this.callback.onResultGot(parseExchangeItems, 123);
            return;
        }
        this.callback.onResultGot(null, 456);
    }
}
