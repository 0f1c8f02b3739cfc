/*
 * Click handler that, when ClickThrottle allows the click, tracks an event and opens the
 * world-message dialog over the current activity's content view for NavController.currentItem.
 */
package com.valravo.popclient.state;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.util.ClickThrottle;
import com.valravo.popclient.util.DialogUtil;

final class WorldMessageClick implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (ClickThrottle.isClickAllowed()) {
            AnalyticsEvents.trackEventWithLabel("【公共区】世界消息按钮", "公共区");

            // NavController.currentActivity must already be set, since findViewById is called on
            // it directly.
            DialogUtil.getInstance().showWorldMsgDialog(MyApp.getContext(), NavController.currentActivity.findViewById(android.R.id.content), NavController.currentItem);
        }
    }
}
