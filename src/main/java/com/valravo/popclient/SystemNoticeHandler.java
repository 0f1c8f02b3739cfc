/*
 * Tap handler for the push preview popup; any message it receives opens the system-notice chat
 * through NavController, whatever the message contains.
 */
package com.valravo.popclient;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.state.NavController;

final class SystemNoticeHandler extends Handler {
	final PushMessageListener listener;

	SystemNoticeHandler(PushMessageListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handleMessage (Message message) {
		NavController.enterChat("【系统提示】综合一");
		super.handleMessage(message);
	}
}
