/*
 * Handles the phone contact tap on a gift's detail view. It counts a soft click under a fixed tag,
 * asks DeviceHelper to dial a fixed number with the activity as context, then logs an analytics
 * event.
 */
package com.valravo.popclient.gift;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DeviceHelper;
import com.valravo.popclient.util.IntentionTagManager;

final class PhoneClickListener implements View.OnClickListener {
    final GiftActivity activity;

    PhoneClickListener(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void onClick(View view) {
        IntentionTagManager.getInstance().countSoftClick("TAG_EM_SOFT_CONTACT_PHONE_CALL");
        DeviceHelper.getInstance().dial(this.activity, "4000000000");
        AnalyticsEvents.trackEvent("\u3010\u5546\u57ce-\u661f\u8fb0\u5546\u54c1\u3011<\u8be6\u7ec6\u60c5\u51b5>\u7535\u8bdd\u54a8\u8be2");
    }
}
