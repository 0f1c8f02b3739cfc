/*
 * On request failure, reports a null pack list with code 456 to the listener; the failure text is
 * ignored and no analytics event is sent.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class PrivatePackListFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    PrivatePackListFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        PrivatePackListFailCallback.this.callback.onResultGot(null, 456);
    }
}
