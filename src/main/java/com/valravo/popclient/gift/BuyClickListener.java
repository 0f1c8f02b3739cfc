/*
 * Handles the buy button on a gift's detail view. It counts a soft click and logs an event, then
 * opens the purchase dialog at once or asks the user to register first.
 */
package com.valravo.popclient.gift;

import android.view.View;

import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.RegisterDialog;
import com.valravo.popclient.util.UserPrefs;

final class BuyClickListener implements View.OnClickListener {
    final GiftActivity activity;
    private final Gift gift;

    BuyClickListener(GiftActivity giftActivity, Gift gift) {
        this.activity = giftActivity;
        this.gift = gift;
    }

    @Override
    public final void onClick(View view) {
        IntentionTagManager.getInstance().countSoftClick("TAG_EM_SOFT_CONTACT_BUY");
        AnalyticsEvents.trackEvent("\u3010\u5546\u57ce-\u661f\u8fb0\u5546\u54c1\u3011<\u8be6\u7ec6\u60c5\u51b5>\u9a6c\u4e0a\u8d2d\u4e70");
        // An online user goes straight to showSoftDialog. Otherwise the register dialog gets a
        // LoginRetryHandler holding this listener and the gift, so a later message 10 opens the
        // same purchase dialog.
        if (UserPrefs.getInstance().loadUser().isOnline()) {
            this.activity.showSoftDialog(this.gift, this.activity.contentLayout, this.activity);
        } else {
            RegisterDialog.getInstance().showRegister(this.activity, this.activity.contentLayout, new LoginRetryHandler(this, this.gift));
        }
    }
}
