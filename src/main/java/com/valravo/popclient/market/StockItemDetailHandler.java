/*
 * StockItemClickListener creates this handler for a selected pack. On any message it switches the
 * market activity to panel 4 and loads that pack's stocks, reaching the activity through the
 * listener.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.StockPack;

final class StockItemDetailHandler extends Handler {
	final StockItemClickListener stockItemClickListener;
	private final StockPack pack;
	
	StockItemDetailHandler(StockItemClickListener mstockItemClickListener, StockPack stockpack) {
		stockItemClickListener = mstockItemClickListener;
		pack = stockpack;
	}

	public final void handleMessage(Message message) {
		stockItemClickListener.activity.showPanel(4);
        MarketActivity.loadPackStocks(stockItemClickListener.activity, pack);
	}
}
