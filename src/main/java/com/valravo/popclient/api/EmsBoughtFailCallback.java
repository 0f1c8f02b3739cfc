/*
 * On request failure, reports false with code 456, so the listener gets a Boolean as on the
 * success path, while the stored "emsBought" preference is left unchanged.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class EmsBoughtFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    EmsBoughtFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        this.callback.onResultGot(false, 456);
    }
}
