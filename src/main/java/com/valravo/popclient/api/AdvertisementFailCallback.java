/*
 * Handles a failed banner request by logging the failure text under the "advertisement" tag and
 * reporting a null result with code 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class AdvertisementFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    AdvertisementFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        // With no listener, nothing is logged or reported.
        if (AdvertisementFailCallback.this.callback != null) {
            Log.e("advertisement", "getadvertisement：通信失败：statusCode=" + s);
            AdvertisementFailCallback.this.callback.onResultGot(null, 456);
        }
    }
}
