/*
 * Logs the successful response, then lets ResponseParser.parseSalesStats process it; the listener
 * hears only of success, as a null result with code 123.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class LatestSalesSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    LatestSalesSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        MyApp.logDebug("temp", "result=" + s);
        // If parsing returns false or there is no listener, nothing is reported and an error line
        // is logged instead.
        if (ResponseParser.parseSalesStats(s) && LatestSalesSuccessCallback.this.callback != null) {
            LatestSalesSuccessCallback.this.callback.onResultGot(null, 123);
            return;
        }
        MyApp.logError("temp", "getLatestSalesData-onSuccess-yetNotWork");
    }
}
