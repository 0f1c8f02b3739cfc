/*
 * On a failed request, reports a null result with code 456 to the stored ServerApi listener and
 * ignores the failure text it receives.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class AccountFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    AccountFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        AccountFailCallback.this.callback.onResultGot(null, 456);
    }
}
