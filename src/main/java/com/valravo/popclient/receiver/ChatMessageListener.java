/*
 * Receives chat messages from the RongIM client, stores each in the local database, and routes
 * text and image messages either to an in-app popup or to a system notification, depending on
 * whether the app is in the foreground. The static unreadCount and lastMessage hold state across
 * calls, and unreadCount is read again by TextChatRunnable when it runs. Work that touches the UI
 * is posted to the handler given at construction. The platform id from Preferences, 0 or 1, picks
 * the storage flag, the sender label and the 'action' extra; other values skip storage and
 * notifications.
 */
package com.valravo.popclient.receiver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.NotificationHelper;
import com.valravo.popclient.util.Preferences;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * 用于处理接受的消息。OnReceiveMessageListener是接收消息的监听器，可以设置多个监听器。
 */
public final class ChatMessageListener implements RongIMClient.OnReceiveMessageListener {

	/**
	 * Every UI runnable and the delayed unread refresh are posted here, so it must be non-null
	 * before onReceived runs.
	 */
	private Handler handler;
	Context context;

	/**
	 * 最后一条聊天记录
	 */
	public static MessageContent lastMessage;

	/**
	 * 最近聊天消息数量。
	 */
	public static int unreadCount = 0;

	public ChatMessageListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	/**
	 * 1秒后刷新聊天提示状态
	 */
	private void scheduleUnreadRefresh() {
		handler.postDelayed(new ActivityStateRunnable(ChatMessageListener.this), 1 * 1000);
	}

	/**
	 * 处理收到的消息。
	 * 
	 * @param message
	 *            收到的消息实体。
	 * @param left
	 *            剩余未拉取消息数目。
	 */
	@Override
	public boolean onReceived(Message message, int left) {
		// Counted before storage, so the count rises even for messages that are later filtered out
		// or that throw; nothing in this class resets it.
		++unreadCount;
		try {
			// 存入数据库
			switch (Preferences.getInstance().getIntPreference(1, "platformId", 0)) {
			case 0:
				StockDao.getInstance().saveChatMessage(message, 0,
						AppState.headImageUrl);
				break;
			case 1:
				StockDao.getInstance().saveChatMessage(message, 1,
						AppState.headImageUrl);
				break;
			default:
				break;
			}

			// Kept in a static field so the content of the latest message stays readable after
			// this call, whatever its type.
			lastMessage = message.getContent();
			if (lastMessage instanceof TextMessage) {
				TextMessage textMessage = (TextMessage) lastMessage;
				if (MyApp.isAppOnTop(context)
						&& NavController.getCurrentActivity() != null) {
					// Canned system replies that contain these phrases get no popup and no unread
					// refresh while the app is in front.
					if (textMessage.getContent().contains("为您服务")
							|| textMessage.getContent().contains("当前客服不在线")) {
						// 系统暂时答复客户信息
					} else {
						scheduleUnreadRefresh();
						handler.post(new TextMessageRunnable(this, textMessage));
					}
				} else {
					// When the app is in the background, or no activity is current, the text
					// becomes a notification instead.
					handler.post(new TextChatRunnable(this, textMessage));
				}
			} else if (lastMessage instanceof ImageMessage) {
				ImageMessage imageMessage = (ImageMessage) lastMessage;
				if (MyApp.isAppOnTop(context)) {
					scheduleUnreadRefresh();
					handler.post(new ImageMessageRunnable(this, imageMessage));
				} else {
					// In the background an image becomes a notification whose title carries the
					// running count; for example, with unreadCount 3 the title reads '你有3未读信息'.
					Bundle bundle = new Bundle();
					// 向聊天窗口装入标识
					switch (Preferences.getInstance().getIntPreference(1, "platformId",
							0)) {
					case 0:
						bundle.putInt("action", 0);
						NotificationHelper.getInstance().showNotification(MyApp.getContext(), RCChatActivity.class,
								"你有" + unreadCount + "未读信息", "客服:【给你发了图片】", bundle);
						break;
					case 1:
						bundle.putInt("action", 1);
						NotificationHelper.getInstance().showNotification(MyApp.getContext(), RCChatActivity.class,
								"你有" + unreadCount + "未读信息", "老师:【给你发了图片】", bundle);
						break;
					default:
						break;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true for every message, including one whose handling threw and was only printed
		// above.
		return true;
	}
}
