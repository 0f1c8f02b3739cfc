/*
 * Handles the my-watchlist button: logs an analytics event, plays a sound, then switches the
 * activity to its Me tab.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

/**
 * 「我的自选股」按钮点击监听器
 */
final class MyWatchlistClickListener implements View.OnClickListener {

    final MarketActivity activity;

    MyWatchlistClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsEvents.trackEventWithLabel("【自选行情】-我的自选股按钮", "自选行情");
        SoundPlayer.playGuloo();
        // Switching happens last, after the event and sound.
        activity.showMeTab();
    }
}
