/*
 * Handles the recharge button: it records an analytics event, plays a sound and then checks the
 * stored "isMember" flag. Members go straight to ViewPagerActivity.showMessage("100"). Others
 * first see a message dialog whose RechargeLoginHandler makes that same call.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.SoundPlayer;

final class RechargeClickListener2 implements View.OnClickListener {
    final InformationFragment fragment;

    RechargeClickListener2(InformationFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsEvents.trackEventWithLabel("【个人中心-个人信息】充值按钮", "个人中心");
        SoundPlayer.playGuloo();
        // The flag defaults to false, so with nothing stored the dialog path is taken; unlike the
        // register button, no ClickThrottle check guards this click.
        if (!Preferences.getSecretBoolean2("isMember", false)) {
            DialogUtil.getInstance().showMsgDialog(fragment.activity, fragment.contentLayout, MyApp.getResources2().getString(R.string.recharge_without_register_title), MyApp.getResources2().getString(R.string.recharge_without_register_text), MyApp.getResources2().getString(R.string.recharge_without_register_btntext), new RechargeLoginHandler(this), -1);
        } else {
            ViewPagerActivity.showMessage("100");
        }
    }
}
