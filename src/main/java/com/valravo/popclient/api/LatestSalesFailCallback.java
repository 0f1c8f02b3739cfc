/*
 * On request failure, only logs the failure text through MyApp.logError; no listener is held or
 * notified.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class LatestSalesFailCallback implements FailureCallback {
    final ServerApi owner;

    LatestSalesFailCallback(final ServerApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(final String s) {
        MyApp.logError("temp", "getLatestSalesData-onFail statusCode=" + s);
    }
}
