/*
 * This handler ignores the message contents and calls MarketActivity.fillEmpackInfo for the pack
 * it was built with.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.StockPack;

final class EmpackDetailHandler extends Handler {
	final MarketActivity activity;
	private final StockPack pack;
	
	EmpackDetailHandler(MarketActivity marketActivity, StockPack stockpack) {
		activity = marketActivity;
		pack = stockpack;
	}

	@Override
	public final void handleMessage(Message message) {
		MarketActivity.fillEmpackInfo(activity, pack);
	}
}
