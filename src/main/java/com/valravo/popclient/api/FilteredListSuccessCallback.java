/*
 * Handles a successful list request in two steps: the body is first tried as a status message with
 * parseResultWithMsg, and only if that yields null is it parsed as stock advices.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class FilteredListSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    FilteredListSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        // A response that parses as a status message means there is no list
        if (ResponseParser.parseResultWithMsg(s) != null) {
            this.callback.onResultGot(null, 456);
            return;
        }
        // The advice list is forwarded unchecked with code 123.
        this.callback.onResultGot(ResponseParser.parseStockAdvices(s), 123);
    }
}
