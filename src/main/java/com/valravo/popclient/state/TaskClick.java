/*
 * Click handler that tracks a labelled analytics event and then calls onRelease on
 * NavController.listener when one is set.
 */
package com.valravo.popclient.state;

import android.view.View;

final class TaskClick implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
        AnalyticsEvents.trackEventWithLabel("【公共区】任务按钮", "公共区");

        if (NavController.listener != null) {
            NavController.listener.onRelease();
        }
    }
}
