/*
 * On request failure, reports a null list with code 456 to the listener and ignores the failure
 * text.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class ListFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ListFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        ListFailCallback.this.callback.onResultGot(null, 456);
    }
}
