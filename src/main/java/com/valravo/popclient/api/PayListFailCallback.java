/*
 * On request failure, reports a null goods list with code 456, the same pair
 * PayListSuccessCallback sends when parsing fails.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class PayListFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    PayListFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        PayListFailCallback.this.callback.onResultGot(null, 456);
    }
}
