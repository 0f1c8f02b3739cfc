/*
 * On each click, plays a sound, logs an analytics event and passes the message "100" to
 * ViewPagerActivity.showMessage, with no click throttling.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

final class RechargeClickListener implements View.OnClickListener {
    final InformationFragment2 fragment;

    RechargeClickListener(InformationFragment2 cl) {
        fragment = cl;
    }

    @Override
    public final void onClick(View v) {
        SoundPlayer.playGuloo();
        AnalyticsEvents.trackEventWithLabel("【个人中心-个人信息】充值按钮", "个人中心");
        ViewPagerActivity.showMessage("100");
    }
}
