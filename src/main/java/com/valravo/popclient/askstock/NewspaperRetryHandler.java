/*
 * Handler that NewspaperDetailCallback gives to the buy-newspaper dialog. Every message it
 * receives opens the purchase dialog for the fragment reached through owner.owner, and
 * PurchaseResultHandler takes the choice.
 */
package com.valravo.popclient.askstock;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.util.DialogUtil;

final class NewspaperRetryHandler extends Handler {
	
	final NewspaperDetailCallback owner;
	
	NewspaperRetryHandler(NewspaperDetailCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		DialogUtil.getInstance().showBuyEmStockDialog(
				MyApp.getContext(), 
				owner.owner.getRootView(), 
				owner.owner.priceInfo, 
				new PurchaseResultHandler(owner.owner));
	}
}
