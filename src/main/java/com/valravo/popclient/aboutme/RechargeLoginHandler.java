/*
 * Dialog callback for the non-member recharge path; every message, whatever it holds, leads to the
 * same ViewPagerActivity.showMessage("100") call that members reach directly.
 */
package com.valravo.popclient.aboutme;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.activity.ViewPagerActivity;

final class RechargeLoginHandler extends Handler {
    final RechargeClickListener2 listener;

    RechargeLoginHandler(RechargeClickListener2 rechargeClickListener2) {
        listener = rechargeClickListener2;
    }

    @Override
    public final void handleMessage(Message msg) {
        ViewPagerActivity.showMessage("100");
    }
}
