/*
 * On any message, this handler switches the market activity to panel 0 and reloads the search
 * result for the stock it was built with.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.Stock;

final class BoughtHandler extends Handler {
	final MarketActivity activity;
	private final Stock pack;
	
	BoughtHandler(MarketActivity marketActivity, Stock package1) {
		activity = marketActivity;
		pack = package1;
	}

	 public void handleMessage(Message message) {
		 activity.showPanel(0);
		 MarketActivity.loadSearchResult(activity, pack);
	 }
}
