/*
 * On request failure, reports a null room with code 456 to the listener; the failure text is not
 * passed on.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class MessageFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    MessageFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        MessageFailCallback.this.callback.onResultGot(null, 456);
    }
}
