/*
 * Handles the register button: when ClickThrottle allows the click, it records an analytics event,
 * plays a sound and opens the register dialog through InformationFragment.startRealNameVerify,
 * whose handler later refreshes the register state.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ClickThrottle;
import com.valravo.popclient.util.SoundPlayer;

final class RegisterClickListener2 implements View.OnClickListener {
    final InformationFragment fragment;

    RegisterClickListener2(InformationFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        if (ClickThrottle.isClickAllowed()) {
            AnalyticsEvents.trackEventWithLabel("【个人中心-个人信息】注册按钮", "个人中心");
            SoundPlayer.playGuloo();
            fragment.startRealNameVerify();
        }
    }
}
