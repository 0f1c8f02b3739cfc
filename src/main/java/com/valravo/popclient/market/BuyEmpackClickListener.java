/*
 * Handles a click on a pack's buy button by recording two analytics events and then opening the
 * activity's buy dialog.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.IntentionTagManager;

final class BuyEmpackClickListener implements View.OnClickListener {
	final MarketActivity activity; 
	private final StockPack pack;
	
	BuyEmpackClickListener(MarketActivity marketActivity, StockPack stockpack) {
		activity = marketActivity;
		pack = stockpack;
	}

	public final void onClick(View v) {
		AnalyticsEvents.trackEvent("【自选行情】<利好股>马上购买按钮");
		IntentionTagManager.getInstance().countPackClick("TAB_EM_PACK_CONTACT_BUY");
		// The dialog is always for the pack this listener was built with.
		activity.showBuyDialog(pack);
	}
}
