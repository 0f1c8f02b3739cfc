/*
 * Handles a failed HTTP request by logging the status string under the aboutMe tag and reporting a
 * null result to the listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient;

final class AboutMeFailureLog implements HttpClient.FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    AboutMeFailureLog(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String str) {
        Log.e("aboutMe", "getMyGifts onFail:statusCode=" + str);
        // Null with code 456 is the same pair that every failure handler in this package sends.
        this.callback.onResultGot(null, 456);
    }
}
