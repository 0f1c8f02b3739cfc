/*
 * Each click passes the bound stock pack to the market activity's notifyShareFinished.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.model.StockPack;

final class EmpackDetailClickListener implements View.OnClickListener {
	final MarketActivity activity;
	private final StockPack pack;
	
	EmpackDetailClickListener(MarketActivity marketActivity, StockPack stockpack) {
		activity = marketActivity;
		pack = stockpack;
	}

	public final void onClick(View view) {
		activity.notifyShareFinished(pack);
	}
}
