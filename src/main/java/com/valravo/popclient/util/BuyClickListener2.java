/*
 * On a click, closes the popup of the DialogUtil it was built with, then asks that DialogUtil to
 * show the exchange for the same gift, anchor and activity, in that order.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.view.View;

import com.valravo.popclient.model.Gift;

/**
 * 礼品详情的购买按钮：关闭详情，弹出兑换确认
 */
final class BuyClickListener2 implements View.OnClickListener {
	final DialogUtil owner;
	private final Gift gift;
	private final View anchor;
	private final Activity activity;

	BuyClickListener2(DialogUtil owner, Gift gift, View anchor, Activity activity) {
		this.owner = owner;
		this.gift = gift;
		this.anchor = anchor;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialogUtil.dismissPopup(owner);
		DialogUtil.showGiftExchange(owner, gift, anchor, activity);
	}
}
