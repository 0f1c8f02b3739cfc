/*
 * Handles the server reply to a purchase started by BuyHandler2 and tells the user the outcome
 * through a toast or a dialog over the saved view. A null reply or a result code other than 123
 * shows the check_network_status string. Code 200 logs an event, plays the coin sound and shows a
 * fixed message dialog.
 */
package com.valravo.popclient.gift;

import android.app.Activity;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.SoundPlayer;

final class BuyResultCallback implements ServerApi.ResultListener {
    /**
     * Kept so that BuyRetryHandler can reach GiftActivity through parent.activity.
     */
    final BuyHandler2 parent;
    private final View view;
    private final Activity hostActivity;
    private final Gift gift;

    BuyResultCallback(BuyHandler2 buyHandler2, View view, Activity activity, Gift gift) {
        this.parent = buyHandler2;
        this.view = view;
        this.hostActivity = activity;
        this.gift = gift;
    }

    @Override
    public final void onResultGot(Object obj, int i) {
        ApiResponse apiResponse = (ApiResponse) obj;
        if (apiResponse == null || i != 123) {
            MyApp.showShortToast(MyApp.getContext().getString(R.string.check_network_status));
        } else if (apiResponse.getCode() == 200) {
            AnalyticsEvents.trackEvent("\u3010\u5546\u57ce-\u661f\u8fb0\u5546\u54c1\u3011\u8d2d\u4e70\u6210\u529f");
            SoundPlayer.playSound(R.raw.coin);
            // Unlike the 404 dialog, this one is built on MyApp's context rather than the host
            // activity.
            DialogUtil.getInstance().showMsgDialog(MyApp.getContext(), this.view, "商品购买", "购买成功， 稍后会有客服打电话与您联系", "知道了", null, -1);
        } else if (apiResponse.getCode() == 404) {
            // On 404 a stock dialog shows the gift's price; BuyRetryHandler restarts the same
            // purchase. Other codes give no feedback.
            DialogUtil.getInstance().showAutoAskStockDialog(this.hostActivity, this.view, "" + this.gift.getPrice(), new BuyRetryHandler(this, this.gift, this.view, this.hostActivity));
        }
    }
}
