/*
 * On request failure, reports a null list with code 456 to the listener, the same pair
 * FilteredListSuccessCallback sends for a status-message reply.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class FilteredListFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    FilteredListFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        FilteredListFailCallback.this.callback.onResultGot(null, 456);
    }
}
