/*
 * Handles a successful purchase response: the body is logged, parsed into an ApiResponse and
 * delivered to the listener with 123. An unparseable body gives null with 456. A response code of
 * 200 also records an analytics event.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ResponseParser;

final class BuyEmpackHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    BuyEmpackHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("empack", "buyEmpack result=" + body);
        ApiResponse response = ResponseParser.getInstance().parseBuyEmpackResult(body);
        if (response != null) {
            if (this.callback != null) {
                this.callback.onResultGot(response, 123);
                // The event is tracked only after the listener has been called and only when a
                // listener exists. A code-200 response with no listener is never tracked.
                if (response.getCode() == 200) {
                    AnalyticsEvents.trackEvent("【利好股】购买利好股成功");
                    return;
                }
                return;
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
