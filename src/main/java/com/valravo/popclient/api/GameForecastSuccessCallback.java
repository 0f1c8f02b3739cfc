/*
 * Passes the result of ResponseParser.parseWelcomeText on the successful response body straight to
 * the listener with code 123; a null parse result is forwarded as is.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class GameForecastSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    GameForecastSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        this.callback.onResultGot(ResponseParser.parseWelcomeText(s), 123);
    }
}
