/*
 * Logs a successful body, parses it into an ApiResponse2 with parseResultWithMsg and delivers it
 * with 123. A null parse gives null with 456. A response code of 3 also records an analytics
 * event.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ResponseParser;

final class BuyPackHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    BuyPackHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("empack", "buyPack result=" + body);
        ApiResponse2 response = ResponseParser.getInstance().parseResultWithMsg(body);
        if (response != null) {
            if (this.callback != null) {
                this.callback.onResultGot(response, 123);
                // The code checked here is 3, where BuyEmpackHandler checks 200. The event fires
                // only after delivery and only when a listener exists.
                if (response.getCode() == 3) {
                    AnalyticsEvents.trackEvent("【私募包】购买成功");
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
