/*
 * On request failure, reports a null notification with code 456 to the listener and ignores the
 * failure text.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class ModelFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ModelFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        ModelFailCallback.this.callback.onResultGot(null, 456);
    }
}
