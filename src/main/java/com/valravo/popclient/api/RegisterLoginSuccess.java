/*
 * Success callback that logs the response, parses it into an ApiResponse with parseEmpackResult,
 * reports that with code 123 even when it is null, and then sends an analytics event.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ResponseParser;

final class RegisterLoginSuccess implements SuccessCallback {
    RegisterLoginSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("registerLogin", "result=" + result);
        ApiResponse response = ResponseParser.getInstance().parseEmpackResult(result);
        callback.onResultGot(response, 123);

        // The event is sent on every success callback, after the listener returns, whatever the
        // parsed result holds.
        AnalyticsEvents.trackEvent("\u5F53\u65E5\u6CE8\u518C\u5BA2\u6237\u6570");
    }

    final ServerApi owner;
    private final ResultListener callback;
}
