/*
 * Handles the recharge button. It closes the right-top panel if open, logs a labelled event, and
 * passes "100" to ViewPagerActivity.showMessage.
 */
package com.valravo.popclient.gift;

import android.view.View;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.AnalyticsEvents;

final class RechargeClickListener implements View.OnClickListener {
    final GiftActivity activity;

    RechargeClickListener(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void onClick(View view) {
        // toggleRightTopLayout flips the panel, so this check keeps a hidden panel from being
        // opened.
        if (this.activity.rightTopLayout.getVisibility() == View.VISIBLE) {
            this.activity.toggleRightTopLayout();
        }
        AnalyticsEvents.trackEventWithLabel("\u3010\u5546\u57ce\u3011\u53bb\u5145\u503c\u6309\u94ae", "\u5546\u57ce");
        ViewPagerActivity.showMessage("100");
    }
}
