package com.valravo.popclient.askstock;

import android.os.Handler;
import android.os.Message;

/**
 * Message 10 (registered) sets the activity's membership flag; all other messages are ignored.
 */
final class AskStockHandler extends Handler {
	
	final AskStockActivity owner;
	
	AskStockHandler(AskStockActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			// AutoAnswerFragment reads this flag only in initViews, so a later change does not
			// update its member view.
			owner.isMember = true;
			break;
		default:
			break;
		}
	}
}
