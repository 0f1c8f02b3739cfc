/*
 * Connect callback that GuardService uses when no mission info is loaded. On connect it may send
 * the order text to the customer-service conversation, then registers the chat listener.
 */
package com.valravo.popclient.service;

import android.os.Handler;
import android.util.Log;

import com.valravo.popclient.receiver.ChatMessageListener;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.ImConnector;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * 正常IM流程连接结果
 * 
 */
final class GuardSendCallback implements ImConnector.ConnectListener {

	final GuardService service;

	/**
	 * sendMsg and order are copied at construction, so later starts of the service do not change
	 * what this callback sends.
	 */
	private final boolean sendMsg;

	private final String order;

	GuardSendCallback(GuardService service, boolean sendMsg, String order) {

		this.service = service;

		this.sendMsg = sendMsg;

		this.order = order;
	}

	@Override
	public void onConnected() {
		
		if (sendMsg) {
			RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CUSTOMER_SERVICE, MissionUtil.missionInfo.getCustomerServiceId(),
					TextMessage.obtain(order), "","",null);
		}

		Log.e("RongCloud", "注册融云监听");

		RongIMClient.setOnReceiveMessageListener(new ChatMessageListener(new Handler(), service));

	}

}
