/*
 * Parses a successful response into a Notification2 with ResponseParser.parseInfo and forwards it
 * with code 123; a null result is not singled out, so the listener can get null with code 123.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.Notification2;
import com.valravo.popclient.util.ResponseParser;

final class ModelSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ModelSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        final Notification2 info = ResponseParser.parseInfo(s);
        this.callback.onResultGot(info, 123);
    }
}
