/*
 * Handles taps on the stock code input box: after a throttle check it plays a sound, logs an
 * analytics event and opens the newbie guide.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ClickThrottle;
import com.valravo.popclient.util.SoundPlayer;

/**
 * 股票代码输入框点击监听器
 */
final class ManualInputClickListener implements View.OnClickListener {

    final MarketActivity activity;

    ManualInputClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // A tap the throttle rejects returns at once, so there is no sound, event or guide for it.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }

        SoundPlayer.playGuloo();
        AnalyticsEvents.trackEventWithLabel("【自选行情】-输入股票代码框", "自选行情");
        activity.showNewbieGuide();
    }
}
