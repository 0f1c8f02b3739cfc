/*
 * Logs the successful response under "getuipush" and passes the raw, unparsed body string to the
 * listener with code 123.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.SuccessCallback;

final class PayloadClickSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    PayloadClickSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        Log.e("getuipush", "notifyServerPayloadClickInfo:result=" + s);
        this.callback.onResultGot(s, 123);
    }
}
