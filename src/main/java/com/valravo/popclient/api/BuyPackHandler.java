package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.net.MessageResponse;
import com.valravo.popclient.net.RequestClient.SuccessCallback;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ResponseParser;

/**
 * Handles the pack purchase response. A parsed response always goes to the listener with 123,
 * whatever its own status code.
 */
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
        MessageResponse response = ResponseParser.getInstance().parseResultWithMsg(body);
        if (response != null) {
            if (this.callback != null) {
                this.callback.onResultGot(response, 123);
                // Only status code 3 records the purchase event, and only after the listener has
                // seen the response.
                if (response.getStatusCode() == 3) {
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
