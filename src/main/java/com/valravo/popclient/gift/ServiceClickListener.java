/*
 * Handles the online service tap on a gift's detail view. It opens a chat through NavController
 * with a fixed prompt string, logs an analytics event, then counts a soft click under the online
 * contact tag.
 */
package com.valravo.popclient.gift;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.IntentionTagManager;

final class ServiceClickListener implements View.OnClickListener {
    final GiftActivity activity;

    ServiceClickListener(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void onClick(View view) {
        NavController.openChatSimple("\u3010\u7cfb\u7edf\u63d0\u793a\u3011 \u8f6f\u4ef6\u4e00");
        AnalyticsEvents.trackEvent("\u3010\u5546\u57ce-\u661f\u8fb0\u5546\u54c1\u3011<\u8be6\u7ec6\u60c5\u51b5>\u5728\u7ebf\u5ba2\u670d");
        IntentionTagManager.getInstance().countSoftClick("TAG_EM_SOFT_CONTACT_ONLINE");
    }
}
