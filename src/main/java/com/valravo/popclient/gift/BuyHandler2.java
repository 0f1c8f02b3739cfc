/*
 * A Handler whose every message starts a product purchase on the server, unless ClickThrottle
 * refuses the click. The reply goes to a BuyResultCallback carrying the same view, host activity
 * and gift, so a later retry can repeat the flow.
 */
package com.valravo.popclient.gift;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.ClickThrottle;

final class BuyHandler2 extends Handler {
    final GiftActivity activity;
    private final View view;
    private final Activity hostActivity;
    private final Gift gift;

    BuyHandler2(GiftActivity giftActivity, View view, Activity activity, Gift gift) {
        this.activity = giftActivity;
        this.view = view;
        this.hostActivity = activity;
        this.gift = gift;
    }

    @Override
    public final void handleMessage(Message message) {
        if (ClickThrottle.isClickAllowed()) {
            // The data version is passed as a decimal string. The message's contents are never
            // read.
            ServerApi.getInstance().buyProduct(new StringBuilder(String.valueOf(Settings.dataVersion)).toString(), "58", new BuyResultCallback(this, this.view, this.hostActivity, this.gift));
        }
    }
}
