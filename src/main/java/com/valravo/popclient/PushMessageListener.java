/*
 * Decides how an incoming Rong push message is surfaced, depending on where the user is in the
 * app.
 */
package com.valravo.popclient;

import android.os.Bundle;

import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.receiver.ChatMessageListener;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.NotificationHelper;
import com.valravo.popclient.util.Preferences;

import io.rong.imlib.RongIMClient;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.notification.PushNotificationMessage;

/**
 * 私信push消息的处理
 */
final class PushMessageListener implements RongIMClient.OnReceivePushMessageListener {
	final MyApp app;

	PushMessageListener(MyApp app) {
		this.app = app;
	}

	/**
	 * 接收的Push消息。
	 */
	@Override
	public final boolean onReceivePushMessage(PushNotificationMessage message) {
		/*
		 * 1、如果当前app不在栈顶或没有当前界面，则发通知栏通知。
		 * 2、如果当前不是私信界面，则点亮未读提示并弹出提示框。
		 */
		if (!MyApp.isAppOnTop(MyApp.context) || NavController.getCurrentActivity() == null) {
			// The shared unread count grows before the notification is built, so its text includes
			// this message. Only a stored platformId of 0 or 1 posts a notification; any other
			// value raises the count and shows nothing.
			ChatMessageListener.unreadCount++;
			Bundle bundle = new Bundle();
			int skinFlag = Preferences.getIntPreference(1, "platformId", 0);
			switch (skinFlag) {
				case 0: {
					bundle.putInt("action", 0);
					NotificationHelper.getInstance().showNotification(MyApp.getContext(), RCChatActivity.class, "私募工厂", "您有" + ChatMessageListener.unreadCount + "条未读信息", bundle);
				} break;
				case 1: {
					bundle.putInt("action", 1);
					NotificationHelper.getInstance().showNotification(MyApp.getContext(), RCChatActivity.class, "私募工厂", "您有" + ChatMessageListener.unreadCount + "条未读信息", bundle);
				} break;
			}
		} else if (!MyApp.isActivityOnTop(MyApp.context, RCChatActivity.class.getName())) {
			// The preview popup is anchored on the current activity's title bar, and tapping it
			// runs SystemNoticeHandler.
			NavController.updateChatLights(true);
			String msg = "";
			// The preview text is the body for a text message, a fixed label for an image, and
			// empty for any other content.
			if (message.getContent() instanceof TextMessage) {
				msg = ((TextMessage)message.getContent()).getContent();
			} else if (message.getContent() instanceof ImageMessage) {
				msg = "[图片]";
			}
			DialogUtil.getInstance().showRcTipPopup(MyApp.context,
					NavController.getCurrentActivity().findViewById(R.id.llTitleBar), msg, new SystemNoticeHandler(this));
		}

		// True is returned in every case, including when the chat screen is already on top and
		// nothing is shown.
		return true;
	}
}
