/*
 * Click handler that tracks an event, turns the chat lights off through updateChatLights(false)
 * and then enters chat with a fixed string.
 */
package com.valravo.popclient.state;

import android.view.View;

final class ServiceClick implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
        AnalyticsEvents.trackEvent("【公共区】客服灯按钮");

        NavController.updateChatLights(false);

        NavController.enterChat("【系统提示】 综合一");
    }
}
