/*
 * Receives the purchase dialog's choice through msg.what. Message 2 asks the parent
 * ViewPagerActivity to start RechargeActivity with request code 100, and the fragment's
 * onActivityResult retries the order with code 0 when it sees 100. Any other value is passed to
 * loadOrderStatus as the order code.
 */
package com.valravo.popclient.askstock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.recharge.RechargeActivity;

final class PurchaseResultHandler extends Handler {
	
	final AskStockNewspaperFragment owner;
	
	PurchaseResultHandler(AskStockNewspaperFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 2) {
			// 跳转到充值界面
			Bundle data = new Bundle();
			data.putString("target", "newspaper");
			// The amount is getRank divided by ten, converted to a string.
			data.putString("amount", (owner.priceInfo.getRank() / 10) + "");
			
			((ViewPagerActivity) owner.getActivity().getParent()).startChildActivityForResult((ViewPagerActivity.ChildPageCallback) owner.getActivity(), 
					RechargeActivity.class, data, 100);
		} else {
			// msg.what becomes the order code; PurchaseOrderCallback later tells 0 apart from
			// other values.
			owner.loadOrderStatus(msg.what);
		}
	}
}
