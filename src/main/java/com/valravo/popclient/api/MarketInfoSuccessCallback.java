/*
 * Logs the successful response under "MarketUtil" and passes the raw body string, unparsed, to the
 * listener with code 123.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.SuccessCallback;

final class MarketInfoSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    MarketInfoSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        Log.e("MarketUtil", "notifyServerMarketInfo success；result =" + s);
        this.callback.onResultGot(s, 123);
    }
}
