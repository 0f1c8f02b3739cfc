/*
 * Receives the answer to an exchange confirmation for one RechargeConfig. Message 12 starts the
 * exchange through requestExchange, message -12 only logs an analytics event, and other values do
 * nothing.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.RechargeConfig;
import com.valravo.popclient.state.AnalyticsEvents;

final class ExchangeHandler extends Handler {
    final GiftActivity activity;
    /**
     * The item fixed at construction and passed unchanged to requestExchange.
     */
    private final RechargeConfig config;

    ExchangeHandler(GiftActivity giftActivity, RechargeConfig rechargeConfig) {
        this.activity = giftActivity;
        this.config = rechargeConfig;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 12) {
            this.activity.requestExchange(this.config);
        } else if (message.what == -12) {
            AnalyticsEvents.trackEvent("\u3010\u5546\u57ce-\u91d1\u5e01\u5151\u6362\u3011\u6682\u65f6\u4e0d\u6362");
        }
    }
}
