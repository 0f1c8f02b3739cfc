/*
 * Posts a system notification for a text chat message that arrives while the app is in the
 * background or when no activity is current. The notification opens RCChatActivity with an
 * 'action' extra equal to the platform id. Its title shows ChatMessageListener's unread count as
 * it stands when this task runs, not when the message arrived.
 */
package com.valravo.popclient.receiver;

import android.os.Bundle;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.util.NotificationHelper;
import com.valravo.popclient.util.Preferences;

import io.rong.message.TextMessage;

final class TextChatRunnable implements Runnable {
	private final TextMessage textMessage;
	final ChatMessageListener listener;
	
	TextChatRunnable(ChatMessageListener listener, TextMessage textMessage) {
		this.listener = listener;
		this.textMessage = textMessage;
	}

	@Override
	public final void run() {
		Bundle bundle = new Bundle();
		// 向聊天窗口装入标识
		switch (Preferences.getInstance().getIntPreference(1,
				"platformId", 0)) {
		case 0:
			bundle.putInt("action", 0);
			NotificationHelper.getInstance().showNotification(MyApp.getContext(),
					RCChatActivity.class,
					"你有" + ChatMessageListener.unreadCount + "未读信息",
					"客服:" + textMessage.getContent(), bundle);
			break;
		case 1:
			bundle.putInt("action", 1);
			NotificationHelper.getInstance().showNotification(MyApp.getContext(),
					RCChatActivity.class,
					"你有" +  ChatMessageListener.unreadCount + "未读信息",
					"老师:" + textMessage.getContent(), bundle);
			break;
		default:
			break;
		}
	}
}
