/*
 * On any message, and only if ClickThrottle allows the tap, sends a buyProduct request with
 * Settings.dataVersion as text and the fixed code "58", handing the view, activity and gift to
 * PurchaseCallback.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.Settings;

/**
 * 礼品兑换确认后购买商品
 */
final class GiftExchangeHandler extends Handler {
	final DialogUtil dialogUtil;
	private final View view;
	private final Activity activity;
	private final Gift gift;

	GiftExchangeHandler(DialogUtil dialogUtil, View view, Activity activity, Gift gift) {
		this.dialogUtil = dialogUtil;
		this.view = view;
		this.activity = activity;
		this.gift = gift;
	}

	@Override
	public final void handleMessage(Message message) {
		// Keeps a double tap within half a second from sending two purchases.
		if (ClickThrottle.isClickAllowed()) {
			ServerApi.getInstance().buyProduct(String.valueOf(Settings.dataVersion), "58", new PurchaseCallback(this, view, activity, gift));
		}
	}
}
