/*
 * Only for messages whose what equals 1, this handler starts the share activity for its bound
 * pack. It passes the pack's summary text, a fixed course page address, the value 1 and the pack
 * id.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.wxapi.ShareBonusManager;

final class ShareHandler extends Handler {
	final MarketActivity activity;
	private final StockPack pack;

	ShareHandler(MarketActivity marketActivity, StockPack stockpack) {
		activity = marketActivity;
		pack = stockpack;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what != 1) {
			return;
		}
		ShareBonusManager.getInstance().startShareActivity(activity,
				pack.getSummaryText(),
				"http://course.example/zhuanti/newcourse/index.html", 1,
				pack.getId());
	}
}
