/*
 * On request failure, logs the failure text under the "getuipush" tag and reports null with code
 * 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class OnlineVideoForecastFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    OnlineVideoForecastFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        // With no listener, neither the log line nor the report happens.
        if (OnlineVideoForecastFailCallback.this.callback != null) {
            Log.e("getuipush", "getOnlineVideoForcast：通信失败：statusCode=" + s);
            OnlineVideoForecastFailCallback.this.callback.onResultGot(null, 456);
        }
    }
}
