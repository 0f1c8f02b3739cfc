/*
 * On request failure, logs the failure text under "getuipush" and reports null with code 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class PayloadClickFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    PayloadClickFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        // A missing listener means no log line and no report.
        if (PayloadClickFailCallback.this.callback != null) {
            Log.e("getuipush", "notifyServerPayloadClickInfo：通信失败：statusCode=" + s);
            PayloadClickFailCallback.this.callback.onResultGot(null, 456);
        }
    }
}
