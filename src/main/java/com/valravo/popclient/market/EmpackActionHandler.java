/*
 * This handler is bound to one stock pack and acts on the message's what code. Code 2 stores the
 * pack in AppState and opens the recharge screen through the parent pager activity, sending the
 * gold price divided by 10. Any other code loads the pack's detail, passing the code as a string.
 */
package com.valravo.popclient.market;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.recharge.RechargeActivity;

final class EmpackActionHandler extends Handler {
	final MarketActivity activity;
	private final StockPack pack;
	
	EmpackActionHandler(MarketActivity marketActivity, StockPack stockpack) {
		activity = marketActivity;
		pack = stockpack;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 2:
        	AppState.packageInfo = pack;
        	Bundle bundle1 = new Bundle();
    		bundle1.putString("target", "empack");
    		bundle1.putString("targetId", "" + pack.getId());
    		bundle1.putString("amount", "" + pack.getGoldPrice() / 10L);
    		ViewPagerActivity parent = (ViewPagerActivity) activity.getParent();
    		// Request code 619 identifies this recharge when its result returns to the market
    		// activity. The cast requires the activity to be hosted by a ViewPagerActivity.
    		parent.startChildActivityForResult(this.activity, RechargeActivity.class, bundle1, 619);
    		return;
		default:
			MarketActivity.loadEmpackDetailFor(activity, pack, "" + message.what);
			break;
		}
	}
}
