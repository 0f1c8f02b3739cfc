/*
 * On request failure, reports a null product with code 456 to the listener, ignoring the failure
 * text; ItemSuccessCallback is its counterpart.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class ItemFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ItemFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        ItemFailCallback.this.callback.onResultGot(null, 456);
    }
}
