/*
 * Turns a successful gift response into a list for the listener, logging the raw body first.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.util.ResponseParser;

import java.util.ArrayList;

final class AboutMeSuccess implements HttpClient.SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    AboutMeSuccess(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("aboutMe", "result=" + result);
        ApiResponse2 apiResponse2 = ResponseParser.parseResultWithMsg(result);
        // When parseResultWithMsg finds a message, it is shown as a toast and the listener gets an
        // empty list rather than null, still with code 123.
        if (apiResponse2 != null) {
            MyApp.showToastIfType(apiResponse2.getMessage(), 23);
            this.callback.onResultGot(new ArrayList(), 123);
            return;
        }
        // Unlike AboutMeParseSuccess, nothing here catches an exception thrown by the parser.
        this.callback.onResultGot(ResponseParser.parseMyGifts(result), 123);
    }
}
