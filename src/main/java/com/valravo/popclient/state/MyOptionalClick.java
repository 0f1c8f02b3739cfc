/*
 * Click handler that tracks an analytics event with a label and then calls onHide on
 * NavController.listener when one is set.
 */
package com.valravo.popclient.state;

import android.view.View;

final class MyOptionalClick implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
        AnalyticsEvents.trackEventWithLabel("【公共区】我的自选灯按钮", "公共区");

        if (NavController.listener != null) {
            NavController.listener.onHide();
        }
    }
}
