/*
 * Handles payment and market messages without holding an activity, working only through
 * ViewPagerActivity's static fields. 2 opens sub tab 3 of the market page and sets mission count
 * key 0 to 4; 101 and 102 toast success or failure; 105 queries the payment and replies to
 * resultHandler.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.RechargeManager;

final class PaymentHandler extends Handler {
    PaymentHandler() {
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                ((ViewPagerActivity.ChildPageCallback) ViewPagerActivity.childActivities.get(Integer.valueOf(ViewPagerActivity.tabMarket))).selectChildTab(3);
                MissionUtil.getMissionCounts().put(0, 4);
                return;
            case 101:
                MyApp.showLongToast("支付成功");
                return;
            case 102:
                MyApp.showLongToast(MyApp.getResources2().getString(R.string.recharge_fail));
                return;
            default:
                return;
            // This case is listed after default, but a switch matches by value, so 105 is still
            // reached.
            case 105:
                RechargeManager.getInstance().queryPayment(ViewPagerActivity.resultHandler);
                return;
        }
    }
}
