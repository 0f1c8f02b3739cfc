/*
 * Dispatches recharge messages by what code: 101 shows the purchase-succeeded dialog, 102 a
 * recharge-failure toast, and 105 starts a payment query; any other code is ignored.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.RechargeManager;

final class MarketMessageHandler extends Handler {

    final MarketActivity activity;

    MarketMessageHandler(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // Passes this handler itself to the dialog along with the parent layout.
                DialogUtil.getInstance().showPurchaseSucceedDialog(activity, activity.parentLayout, this);
                break;
            case 102: // 充值失败
                MyApp.showLongToast(MyApp.getResources2().getString(R.string.recharge_fail));
                break;
            case 105:
                // Hands the activity's refreshHandler, not this handler, to the payment query.
                RechargeManager.getInstance().queryPayment(activity.refreshHandler);
                break;
        }
    }
}
