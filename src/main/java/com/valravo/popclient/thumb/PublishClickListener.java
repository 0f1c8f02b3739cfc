package com.valravo.popclient.thumb;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

final class PublishClickListener implements View.OnClickListener {
    final ThumbFragment owner;

    PublishClickListener(ThumbFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The event is recorded before publishing, so it is logged even if publish throws.
        AnalyticsEvents.trackEvent("【私募工厂】<发布>按钮");
        this.owner.publish();
    }
}
