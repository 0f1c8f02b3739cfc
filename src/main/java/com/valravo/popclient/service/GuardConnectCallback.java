/*
 * Reconnect callback for GuardService. On success it may send the service's order text to the
 * customer-service conversation, then registers a chat listener. Errors and an incorrect token are
 * ignored.
 */
package com.valravo.popclient.service;

import android.os.Handler;

import com.valravo.popclient.receiver.ChatMessageListener;
import com.valravo.popclient.state.MissionUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * 重新连接结果
 * 
 */
final class GuardConnectCallback extends RongIMClient.ConnectCallback {

	final GuardService service;

	GuardConnectCallback(GuardService service) {
		this.service = service;
	}

	@Override
	public void onError(RongIMClient.ErrorCode arg0) {

	}

	@Override
	public void onSuccess(Object arg0) {

		// sendMsg and order are read from the service when the reply arrives, so the latest
		// onStartCommand values are used.
		if (service.sendMsg) {
			RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CUSTOMER_SERVICE, MissionUtil.missionInfo.getCustomerServiceId(),
					TextMessage.obtain(service.order), "","",null);
		}

		RongIMClient.setOnReceiveMessageListener(new ChatMessageListener(new Handler(), service));

	}

	@Override
	public void onTokenIncorrect() {

	}
}
