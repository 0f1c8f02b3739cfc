/*
 * On request failure, reports false with code 456, the same pair JsonStatusSuccessCallback sends
 * when the body is not valid JSON or lacks an integer status.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class JsonStatusFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    JsonStatusFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        this.callback.onResultGot(false, 456);
    }
}
