/*
 * Parses a successful response into an ApiResponse2, treats only a non-null one whose code is 200
 * as true, and both reports and stores that outcome.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.ResponseParser;

final class EmsBoughtCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    EmsBoughtCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        ResponseParser.getInstance();
        final ApiResponse2 parseResultWithMsg = ResponseParser.parseResultWithMsg(s);
        if (parseResultWithMsg != null && parseResultWithMsg.getCode() == 200) {
            // Both branches report with code 123 and store the same boolean under "emsBought", so
            // an unparseable body yields false rather than an error code.
            this.callback.onResultGot(true, 123);
            Preferences.getInstance();
            Preferences.putSecretBoolean2("emsBought", true);
            return;
        }
        this.callback.onResultGot(false, 123);
        Preferences.getInstance();
        Preferences.putSecretBoolean2("emsBought", false);
    }
}
