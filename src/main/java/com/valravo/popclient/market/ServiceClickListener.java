/*
 * Handles the customer-service button on the pack page: opens a simple chat with a system-prompt
 * line, logs an analytics event and counts a pack click under the contact tag.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.state.NavController;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.IntentionTagManager;

/**
 * 股票行情页面 - 股包一客服按钮点击监听器
 */
final class ServiceClickListener implements View.OnClickListener {

    final MarketActivity activity;

    ServiceClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        NavController.openChatSimple("【系统提示】 股包一");
        AnalyticsEvents.trackEvent("【自选行情】利好股在线客服");
        IntentionTagManager.getInstance().countPackClick("TAB_EM_PACK_CONTACT_ONLINE");
    }
}
