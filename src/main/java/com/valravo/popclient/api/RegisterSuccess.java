/*
 * Parses a successful guest registration response and hands the parsed result to the listener with
 * code 123.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.model.TouristRegisterResult;
import com.valravo.popclient.util.ResponseParser;

final class RegisterSuccess implements HttpClient.SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    RegisterSuccess(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("registerLogin", "result=" + result);
        TouristRegisterResult touristRegisterResult = ResponseParser.parseGuestRegister(result);
        // Unlike the other handlers this one has no null check: whatever parseGuestRegister
        // returns, null included, goes out with 123.
        this.callback.onResultGot(touristRegisterResult, 123);
    }
}
