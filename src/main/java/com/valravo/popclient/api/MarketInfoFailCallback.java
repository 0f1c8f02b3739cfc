/*
 * On request failure, logs the failure text under the "MarketUtil" tag and reports null with code
 * 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class MarketInfoFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    MarketInfoFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        // Nothing at all happens when no listener was given.
        if (MarketInfoFailCallback.this.callback != null) {
            Log.e("MarketUtil", "notifyServerMarketInfo：通信失败：statusCode=" + s);
            MarketInfoFailCallback.this.callback.onResultGot(null, 456);
        }
    }
}
