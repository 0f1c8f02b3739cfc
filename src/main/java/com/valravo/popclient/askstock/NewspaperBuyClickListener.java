/*
 * Click handler for the newspaper buy button. It records an analytics event, increments two
 * intention tags and opens the purchase dialog, whose choice comes back to PurchaseResultHandler.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.IntentionTagManager;

final class NewspaperBuyClickListener implements View.OnClickListener {
	
	final AskStockNewspaperFragment owner;
	
	NewspaperBuyClickListener(AskStockNewspaperFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		// 每日研报购买按钮
		AnalyticsEvents.trackEvent("【问股】 每日研报购买按钮");
		
		IntentionTagManager.getInstance().incrementTag("TAG_NEWSPAPER_COUNT");
		IntentionTagManager.getInstance().incrementTag("TAG_NEWSPAPER_BUY");
		// owner.priceInfo stays null until NewspaperPriceCallback stores it, so the dialog gets
		// null if the price has not loaded.
		DialogUtil.getInstance().showBuyEmStockDialog(
				MyApp.getContext(), 
				owner.getRootView(), 
				owner.priceInfo, 
				new PurchaseResultHandler(owner));
	}
}
