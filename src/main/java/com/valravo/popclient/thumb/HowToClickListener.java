package com.valravo.popclient.thumb;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

final class HowToClickListener implements View.OnClickListener {
    final ThumbFragment owner;

    HowToClickListener(ThumbFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Switches the owning activity to its third tab (the instruction page) before recording the analytics event.
        this.owner.activity.selectChildTab(3);
        AnalyticsEvents.trackEvent("【私募工厂】<如何获取>按钮");
    }
}
