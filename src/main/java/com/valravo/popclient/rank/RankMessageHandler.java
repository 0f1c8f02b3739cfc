/*
 * Handles messages passed back through the pool info dialog that openStockDetail opens. A
 * StockRank in message.obj goes with message.what to PurchaseHelper.buy; any other payload shows a
 * long toast.
 */
package com.valravo.popclient.rank;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.util.PurchaseHelper;

final class RankMessageHandler extends Handler {

	final RankActivity activity;

	RankMessageHandler(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// A null obj also fails the instanceof test, so both cases lead to the toast.
		if (message.obj == null || !(message.obj instanceof StockRank)) {
			MyApp.showLongToast("\u8BF7\u79FB\u6B65\u3010\u5546\u57CE-\u79C1\u52DF\u80A1\u5305\u3011\u8FDB\u884C\u8D2D\u4E70\uFF01");
		} else {
			PurchaseHelper.getInstance().buy((StockRank) message.obj, message.what);
		}
	}
}
