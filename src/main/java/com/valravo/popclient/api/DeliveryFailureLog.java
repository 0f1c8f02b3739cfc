/*
 * Failure callback for the delivery request: it logs the status string under the aboutMe tag, then
 * reports null with code 456 to the listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient;

final class DeliveryFailureLog implements HttpClient.FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    DeliveryFailureLog(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String str) {
        Log.e("aboutMe", "requestDelivery onFail: statusCode=" + str);
        this.callback.onResultGot(null, 456);
    }
}
