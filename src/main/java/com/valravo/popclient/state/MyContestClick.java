/*
 * Click handler that records an analytics event against NavController.currentActivity and then
 * calls onShow on NavController.listener when one is set.
 */
package com.valravo.popclient.state;

import android.view.View;

import com.chinaMobile.MobileAgent;

final class MyContestClick implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
        MobileAgent.onEvent(NavController.currentActivity, "【公共区】我的比赛灯按钮", "公共区");

        if (NavController.listener != null) {
            NavController.listener.onShow();
        }
    }
}
