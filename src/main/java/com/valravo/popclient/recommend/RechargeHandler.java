/*
 * Reacts to a purchase check for one pack. Code 2 opens the recharge screen for that pack through
 * the parent tab activity; any other code reports a purchase error carrying the code as text.
 */
package com.valravo.popclient.recommend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.recharge.RechargeActivity;

final class RechargeHandler extends Handler {

    final FocusActivity activity;
    private final StockPack item;

    RechargeHandler(FocusActivity activity, StockPack item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void handleMessage(Message msg) {
        if(msg.what == 2) {
            // Stores the pack in shared state before the recharge screen starts.
            AppState.packageInfo = item;
            Bundle bundle = new Bundle();
            bundle.putString("target", "empack"); //充值目标
            bundle.putString("targetId", item.getId()+"");
            // Integer division: a gold price of 125 becomes the amount "12".
            bundle.putString("amount", item.getGoldPrice()/10+"");
            ((ViewPagerActivity) activity.getParent()).startChildActivityForResult(activity, RechargeActivity.class, bundle, 619);
        }else{
            activity.showPurchaseError(item, msg.what+"");
        }
    }
}
