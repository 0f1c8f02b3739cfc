/*
 * Handles the picks button: switches the activity to its recommended tab, then logs an analytics
 * event.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

/**
 * 「利好股精选」按钮点击监听器
 */
final class SelectedPickClickListener implements View.OnClickListener {

    final MarketActivity activity;

    SelectedPickClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        activity.showRecommendedTab();
        AnalyticsEvents.trackEventWithLabel("【自选行情】-利好股精选按钮", "自选行情");
    }
}
