/*
 * Handles ViewPagerActivity's messages. 0 selects the stored initial sub tab on the page at
 * initialPosition, and 1 selects sub tab 4 of the market page. 102 shows a recharge-failure toast,
 * and 105 queries the payment, replying to the activity's delayHandler. Every message, handled or
 * not, then goes to the base handleMessage.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.util.RechargeManager;

final class ViewPagerHandler extends Handler {
    final ViewPagerActivity activity;

    ViewPagerHandler(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ((ViewPagerActivity.ChildPageCallback) ViewPagerActivity.childActivities.get(Integer.valueOf(this.activity.initialPosition))).selectChildTab(this.activity.initialTab);
                Log.e("temp", "MSG_SET_INITIAL_TAB:" + this.activity.initialPosition + "-" + this.activity.initialTab);
                break;
            case 1:
                ((ViewPagerActivity.ChildPageCallback) ViewPagerActivity.childActivities.get(Integer.valueOf(ViewPagerActivity.tabMarket))).selectChildTab(4);
                break;
            case 102:
                MyApp.showLongToast(MyApp.getResources2().getString(R.string.recharge_fail));
                break;
            case 105:
                RechargeManager.getInstance().queryPayment(this.activity.delayHandler);
                break;
        }
        super.handleMessage(msg);
    }
}
