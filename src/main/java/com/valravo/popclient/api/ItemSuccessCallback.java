/*
 * Parses a successful response into a PackBase with ResponseParser.parseProduct and forwards it
 * with code 123; the result is not checked, so the listener may get null with code 123.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.PackBase;
import com.valravo.popclient.util.ResponseParser;

final class ItemSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ItemSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        final PackBase product = ResponseParser.parseProduct(s);
        this.callback.onResultGot(product, 123);
    }
}
