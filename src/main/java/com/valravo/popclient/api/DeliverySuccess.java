/*
 * Logs a successful delivery response and forwards whatever parseResultWithMsg returns, choosing
 * the code by whether that value is null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.util.ResponseParser;

final class DeliverySuccess implements HttpClient.SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    DeliverySuccess(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String str) {
        Log.e("aboutMe", "requestDelivery onSuccess: result=" + str);
        ApiResponse2 apiResponse2 = ResponseParser.parseResultWithMsg(str);
        if (apiResponse2 != null) {
            this.callback.onResultGot(apiResponse2, 123);
        } else {
            // In this branch apiResponse2 is null, so the listener receives null with 456, the
            // same pair the failure handlers send.
            this.callback.onResultGot(apiResponse2, 456);
        }
    }
}
