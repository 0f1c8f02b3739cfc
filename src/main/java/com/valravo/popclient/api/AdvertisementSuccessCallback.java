/*
 * Parses a successful banner response with ResponseParser.parseBanner and reports the resulting
 * SecurityInfo to the listener with code 123, after logging the raw body.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.SecurityInfo;
import com.valravo.popclient.util.ResponseParser;

final class AdvertisementSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    AdvertisementSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        Log.e("advertisement", "getadvertisement:result=" + s);
        final SecurityInfo parseBanner = ResponseParser.parseBanner(s);
        // A null parse is reported as null with code 456, the same pair AdvertisementFailCallback
        // sends, so the listener cannot tell a parse failure from a request failure.
        if (parseBanner != null) {
            this.callback.onResultGot(parseBanner, 123);
            return;
        }
        this.callback.onResultGot(null, 456);
    }
}
