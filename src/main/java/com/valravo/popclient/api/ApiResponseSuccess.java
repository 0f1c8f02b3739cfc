/*
 * Parses a successful response with parseEmpackResult and hands the ApiResponse to the listener
 * with code 123, or null with 456 when parsing yields nothing.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.util.ResponseParser;

final class ApiResponseSuccess implements HttpClient.SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    ApiResponseSuccess(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String str) {
        Log.e("aboutMe", "result=" + str);
        ApiResponse parseEmpackResult = ResponseParser.parseEmpackResult(str);
        // Only the null check picks the code; the contents of the parsed response are not
        // inspected here.
        if (parseEmpackResult != null) {
            this.callback.onResultGot(parseEmpackResult, 123);
        } else {
            this.callback.onResultGot(null, 456);
        }
    }
}
