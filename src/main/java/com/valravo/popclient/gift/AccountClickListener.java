/*
 * GiftActivity passes itself in. Each tap calls toggleRightTopLayout on it first and then logs one
 * fixed analytics event, so the panel has already changed if the logging call throws.
 */
package com.valravo.popclient.gift;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

/**
 * Opens or closes the account panel and logs the tap.
 */
final class AccountClickListener implements View.OnClickListener {
    final GiftActivity activity;

    AccountClickListener(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toggleRightTopLayout();
        AnalyticsEvents.trackEvent("\u3010\u5546\u57ce\u3011\u6211\u7684\u8d26\u53f7\u6309\u94ae");
    }
}
