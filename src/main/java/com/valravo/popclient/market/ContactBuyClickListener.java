/*
 * Handles a click that counts a contact-buy pack click and opens the recharge page from the market
 * activity with a fixed argument.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.RechargeManager;

final class ContactBuyClickListener implements View.OnClickListener {
	final MarketActivity activity;
	
	ContactBuyClickListener(MarketActivity marketActivity) {
		activity = marketActivity;
	}
	
	public final void onClick(View v) {
		IntentionTagManager.getInstance().countPackClick("TAB_EM_PACK_CONTACT_BUY");
		// The returned instance is not kept, because openRechargePage is called statically.
		RechargeManager.getInstance();
		RechargeManager.openRechargePage(activity, "2000");
	}
}
