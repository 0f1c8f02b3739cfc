/*
 * Handles the server's reply to the purchase sent by LatestSalesHandler, hiding the loading
 * overlay first on every reply. With a non-null response and errorOrigin 123, code 200 plays the
 * coin sound, shows the purchase-success dialog and logs an analytics event naming the host page.
 * Code 404 offers the auto-ask-stock dialog with the gift price, and its BuyResultHandler reopens
 * the gift dialog on message 1. Other codes do nothing further.
 */
package com.valravo.popclient.askstock;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.recommend.FocusActivity;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.SoundPlayer;

final class BuyResultCallback implements ServerApi.ResultListener {
    final LatestSalesHandler owner;

    BuyResultCallback(LatestSalesHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResultGot(Object result, int errorOrigin) {
        final ApiResponse response = (ApiResponse) result;
        owner.owner.loadingController.hideLoading();
        if (response != null && errorOrigin == 123) {
            if (response.getCode() == 200) {
                SoundPlayer.playSound(R.raw.coin);
                DialogUtil.getInstance().showMsgDialog(
                        MyApp.getContext(), owner.owner.getRootView(), "商品购买", "购买成功， 稍后会有客服打电话与您联系", "知道了",
                        null, -1);
                // getActivity is null-checked here because the fragment can be detached by the
                // time the reply arrives.
                final Object activity = owner.owner.getActivity();
                if (activity != null && FocusActivity.class == activity.getClass()){
                    AnalyticsEvents.trackEvent("【谈股论金】<云帆软件>购买成功");
                } else if (activity != null && AskStockActivity.class == activity.getClass()){
                    AnalyticsEvents.trackEvent("【问股】<云帆软件>购买成功");
                }
            } else if(response.getCode() == 404) {
                DialogUtil.getInstance().showAutoAskStockDialog(
                        MyApp.getContext(), owner.owner.getRootView(), String.valueOf(owner.owner.gift.getPrice()), new BuyResultHandler(this));
            }
        } else {
            // A null response or any other errorOrigin produces only the network-check toast.
            MyApp.showShortToast(MyApp.getContext().getString(R.string.check_network_status));
        }
    }
}
