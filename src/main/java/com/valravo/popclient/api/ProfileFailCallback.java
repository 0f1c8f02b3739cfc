/*
 * On request failure, reports a null result with code 456 to the listener, ignoring the failure
 * text.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class ProfileFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ProfileFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        ProfileFailCallback.this.callback.onResultGot(null, 456);
    }
}
