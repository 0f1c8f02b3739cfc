/*
 * Handles the server reply to an exchange request and sends the user to the matching GiftActivity
 * prompt or a toast. A null reply or any result code other than 123 shows the check_network_status
 * string from MyApp.getResources2 instead.
 */
package com.valravo.popclient.gift;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.RechargeConfig;

final class ExchangeResultCallback implements ServerApi.ResultListener {
    final GiftActivity activity;
    private final RechargeConfig config;

    ExchangeResultCallback(GiftActivity giftActivity, RechargeConfig rechargeConfig) {
        this.activity = giftActivity;
        this.config = rechargeConfig;
    }

    @Override
    public final void onResultGot(Object obj, int i) {
        // The reply is cast to ApiResponse2, not the ApiResponse used by the purchase callbacks. A
        // non-null reply of another type throws ClassCastException here.
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        if (apiResponse2 != null && i == 123) {
            // 200 shows the success dialog with the server's message; 501 and 503 open their own prompts;
            // other codes show the server's message.
            switch (apiResponse2.getCode()) {
                case 200:
                    this.activity.showExchangeSucceed(apiResponse2.getMessage());
                    break;
                case 501:
                    this.activity.showInsufficientGold();
                    break;
                case 503:
                    this.activity.showRegisterRequired();
                    break;
                default:
                    MyApp.showShortToast(apiResponse2.getMessage());
                    break;
            }
        } else {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
        }
    }
}
