/*
 * Dispatches focus-screen messages by their what code: switching to the market tab, reporting
 * recharge failure or success, starting a payment query, and hiding the empty view. Code 2 chains
 * into code 3 through the activity's handler, so the market child tab is chosen in a later
 * message, not in the same call.
 */
package com.valravo.popclient.recommend;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.EmptyViewHelper;
import com.valravo.popclient.util.RechargeManager;

final class FocusHandler extends Handler {
    final FocusActivity activity;

    FocusHandler(FocusActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 2:
                ViewPagerActivity.selectTab(ViewPagerActivity.tabMarket);
                // The follow-up goes through the activity's handler, so the market child tab is
                // selected one second after the market tab itself was selected.
                Message msg2 = activity.handler.obtainMessage();
                msg2.what = 3;
                activity.handler.sendMessageDelayed(msg2, 1000);
                break;
            case 3:
                ((com.valravo.popclient.market.MarketActivity) ViewPagerActivity.childActivities
                        .get(ViewPagerActivity.tabMarket)).selectChildTab(3);
                break;

            case 102:
                MyApp.showLongToast(MyApp.getResources2().getString(R.string.recharge_fail));
                break;
            case 101:
                DialogUtil.getInstance().showPurchaseSucceedDialog(activity, activity.rootView, this);
                break;

            case 105:
                RechargeManager.getInstance().queryPayment(activity.handler);
                break;
            case 1:
                EmptyViewHelper.getInstance().hide(activity.emptyLayout);
                break;

        }
    }
}
