/*
 * Success callback that logs the response, parses it with parseEmpackResult into an ApiResponse,
 * and tells the optional listener: the response with 123, or null with 456 when the parser returns
 * null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class SmsSentSuccess implements SuccessCallback {
    SmsSentSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("temp", "notifyServerSMSSent result=" + result);
        ApiResponse response = ResponseParser.getInstance().parseEmpackResult(result);
        // The response's own code is not inspected here; any non-null parse goes out with 123.
        if (response != null) {
            if (callback != null) {
                callback.onResultGot(response, 123);
            }
        }
        else if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
