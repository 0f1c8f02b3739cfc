/*
 * Click handler that opens a simple chat through NavController, seeded with a fixed prompt text.
 * It then records an analytics event for the online customer-service button.
 */
package com.valravo.popclient.util;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.NavController;

final class CustomerServiceClickListener implements View.OnClickListener
{

    CustomerServiceClickListener(DialogUtil owner2)
    {
        owner = owner2;
    }

    @Override
    public final void onClick(View v)
    {
        NavController.openChatSimple("【系统提示】 软件一");
        AnalyticsEvents.trackEvent("【商城-金币兑换】在线客服");
    }

    final DialogUtil owner;
}
