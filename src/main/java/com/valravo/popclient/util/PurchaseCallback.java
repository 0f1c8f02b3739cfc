/*
 * Handles the server reply to a gift purchase. A non-null response with id 123 branches on its
 * code. Code 200 logs a purchase-success event, plays the coin sound and shows a success message
 * dialog. Code 404 opens the auto-ask stock dialog with the gift's price and a
 * PurchaseMessageHandler, which reopens the gift exchange when the dialog reports what 1. Any
 * other code is ignored, while a null response or another id shows the network-status toast.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.AnalyticsEvents;

final class PurchaseCallback implements ServerApi.ResultListener
{

    private final Activity  activity;
    private final Gift      item;
    private final View      view;

    @Override
    public final void onResultGot(final Object data, final int id)
    {
        final ApiResponse response = (ApiResponse) data;
        if(response != null && id == 123)
        {// 网络通畅
            if(response.getCode() == 200)
            {// 操作成功
                AnalyticsEvents.trackEvent("【商城-益盟商品】购买成功");
                SoundPlayer.playSound(R.raw.coin);
                DialogUtil.getInstance().showMsgDialog(
                    MyApp.getContext(),
                    view,
                    "商品购买",
                    "购买成功， 稍后会有客服打电话与您联系",
                    "知道了",
                    null,
                    -1);

            }
            else if(response.getCode() == 404)
            {
                // The price goes to the dialog as text. The handler keeps item, view and activity
                // so the gift exchange can be rebuilt after the dialog is answered.
                DialogUtil.getInstance().showAutoAskStockDialog(
                    activity,
                    view,
                    String.valueOf(item.getPrice()),
                    new PurchaseMessageHandler(this, item, view, activity));
            }
        }
        else
        {// 检测网络
            MyApp.showShortToast(MyApp.getContext().getString(
                R.string.check_network_status));
        }
    }

    PurchaseCallback(GiftExchangeHandler owner1, View view1, Activity activity1, Gift item1)
    {
        owner = owner1;
        view = view1;
        activity = activity1;
        item = item1;
    }

    final GiftExchangeHandler owner;
}
