/*
 * On any message, this handler shows the parsed K-line data in the market activity's chart
 * fragment. It reaches that fragment through its owning KlineLoadCallback.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.StockKline;

final class KlineShowHandler extends Handler {
	
	final KlineLoadCallback owner;
	private final StockKline klineData;
	
	KlineShowHandler(KlineLoadCallback ownerCallback, StockKline data) {
		owner = ownerCallback;
		klineData = data;
	}
	
	@Override
	public final void handleMessage(Message message){
		owner.activity.klineFragment.showStock(klineData);
	}
}
