/*
 * Success callback for logout that logs the string form of the parsed response, which is "null"
 * when parseResultWithMsg returns null; no listener is told.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.util.ResponseParser;

final class LogoutSuccessLog implements HttpClient.SuccessCallback {
    final ServerApi owner;

    LogoutSuccessLog(final ServerApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String str) {
        Log.e("registerLogin", String.valueOf(ResponseParser.parseResultWithMsg(str)));
    }
}
