/*
 * Logs the successful response under "temp", then parses it with ResponseParser.parseWelcomeText,
 * the same parser GameForecastSuccessCallback uses, and forwards the result unchecked with code
 * 123.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class OnlineVideoForecastSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    OnlineVideoForecastSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        Log.e("temp", "getOnlineVideoForcast:result=" + s);
        this.callback.onResultGot(ResponseParser.parseWelcomeText(s), 123);
    }
}
