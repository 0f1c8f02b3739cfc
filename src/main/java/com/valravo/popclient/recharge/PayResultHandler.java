/*
 * Handles the result of the push-message dialog that ActivityHandler shows after a successful
 * payment. Code 1 closes the recharge screen, navigates to the message's destination page and
 * reports a "go" click. Code -1 reports a "close" click, and any other code resets MyApp state.
 * Clicks are reported through RechargeActivity.notifyPayloadClick with MyApp.getTitle() as the id.
 */
package com.valravo.popclient.recharge;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.PushMessage;
import com.valravo.popclient.util.PageNavigator;

final class PayResultHandler extends Handler {
	final RechargeActivity activity;
	  private final PushMessage pushMessage;

	PayResultHandler(RechargeActivity activity,PushMessage pushMessage) {
		this.activity = activity;
		this.pushMessage = pushMessage;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			MyApp.showShortToast("即将跳转...");
			activity.finish();
			PageNavigator.getInstance().goSomewhere(pushMessage.getDestPage());
			RechargeActivity.notifyPayloadClick(MyApp.getTitle(), pushMessage.getMsgId()+"", pushMessage.getSummary(),pushMessage.getTitle(),"go");
		} else if(msg.what==-1) {
			RechargeActivity.notifyPayloadClick(MyApp.getTitle(), pushMessage.getMsgId()+"", pushMessage.getSummary(),pushMessage.getTitle(),"close");
		}else{
			MyApp.resetState();
		}
	}
}
