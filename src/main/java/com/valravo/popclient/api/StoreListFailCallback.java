/*
 * On request failure, reports a null product list with code 456 to the listener; the failure text
 * is dropped.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class StoreListFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    StoreListFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        StoreListFailCallback.this.callback.onResultGot(null, 456);
    }
}
