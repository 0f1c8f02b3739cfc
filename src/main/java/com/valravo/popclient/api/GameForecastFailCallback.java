/*
 * On request failure, logs the failure text under the "getuipush" tag and reports null with code
 * 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class GameForecastFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    GameForecastFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        // Without a listener the failure is neither logged nor reported.
        if (GameForecastFailCallback.this.callback != null) {
            Log.e("getuipush", "getGameForcast：通信失败：statusCode=" + s);
            GameForecastFailCallback.this.callback.onResultGot(null, 456);
        }
    }
}
