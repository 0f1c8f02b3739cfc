/*
 * Handles the register button: when ClickThrottle allows the click, it logs an analytics event,
 * plays a sound and asks the fragment to show its loading dialog. A throttled click does nothing
 * at all, not even the sound.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ClickThrottle;
import com.valravo.popclient.util.SoundPlayer;

final class RegisterClickListener implements View.OnClickListener {
    final InformationFragment2 fragment;

    RegisterClickListener(InformationFragment2 cl) {
        fragment = cl;
    }

    @Override
    public final void onClick(View v) {
        if (ClickThrottle.isClickAllowed()) {
            AnalyticsEvents.trackEventWithLabel("【个人中心-个人信息】注册按钮", "个人中心");
            SoundPlayer.playGuloo();
            fragment.showLoadingDialog();
        }
    }
}
