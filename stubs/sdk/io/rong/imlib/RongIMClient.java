// Stand-in for the RongCloud IM SDK's io.rong.imlib.RongIMClient. The IM cloud can't be had here, so this is a small
// in-process replacement: messages are kept in memory and routed by user id inside this process. A client connects
// with a token and becomes the user the token names (the stand-in takes the token itself as the user id, so the
// server's fetchRongCloudChat hands out the user's IM id as its token). A message sent to id X reaches the receive
// listener while the client is connected as X; while X is not connected it waits in the store, the push listener
// hears of it, and the next connect as X delivers it. Every callback is answered on the main thread.
// sendAs, listen and getHistory are not SDK members: they let a test or the stand-in server's IM relay act as another
// id (such as customer service) and read the store; nothing else sends messages.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.notification.PushNotificationMessage;

public final class RongIMClient {

	public enum ErrorCode {
		NOT_CONNECTED, TOKEN_INCORRECT
	}

	public abstract static class ConnectCallback {
		public abstract void onSuccess(Object userId);

		public abstract void onError(ErrorCode errorCode);

		public abstract void onTokenIncorrect();
	}

	public abstract static class SendMessageCallback {
		public abstract void onSuccess(Object messageId);

		public abstract void onError(Integer messageId, ErrorCode errorCode);
	}

	public abstract static class SendImageMessageCallback {
		public abstract void onAttached(Message message);

		public abstract void onError(Message message, ErrorCode errorCode);

		public abstract void onProgress(Message message, int percent);

		public abstract void onSuccess(Message message);
	}

	public interface OnReceiveMessageListener {
		boolean onReceived(Message message, int left);
	}

	public interface OnReceivePushMessageListener {
		boolean onReceivePushMessage(PushNotificationMessage message);
	}

	private static final RongIMClient INSTANCE = new RongIMClient();
	/** Listeners of the other ids in this process (see listen). */
	private static final Map<String, OnReceiveMessageListener> others = new HashMap<String, OnReceiveMessageListener>();
	/** Every message sent, in order (the IM cloud's store). */
	private static final List<Message> store = new ArrayList<Message>();
	/** Messages that reached an id while it was not connected, by id. */
	private static final Map<String, List<Message>> pending = new HashMap<String, List<Message>>();
	private static OnReceiveMessageListener receiveListener;
	private static OnReceivePushMessageListener pushListener;
	private static String token;
	private static String userId;
	private static boolean connected;
	private static int lastMessageId;

	/**
	 * Does nothing, unlike the SDK's init, which sets up the client; connect here works without
	 * it.
	 */
	public static void init(Context context) {
	}

	public static RongIMClient getInstance() {
		return INSTANCE;
	}

	public static void setOnReceivePushMessageListener(OnReceivePushMessageListener listener) {
		pushListener = listener;
	}

	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		receiveListener = listener;
	}

	public static void connect(final String token, final ConnectCallback callback) {
		RongIMClient.token = token;
		main().post(new Runnable() {
			@Override
			public void run() {
				// Any non-empty token connects as the user it spells, with no check with a server
				// as the SDK makes.
				if (token == null || token.length() == 0) {
					callback.onTokenIncorrect();
					return;
				}
				synchronized (RongIMClient.class) {
					userId = token;
					connected = true;
				}
				callback.onSuccess(token);
				List<Message> waiting;
				synchronized (RongIMClient.class) {
					waiting = pending.remove(token);
				}
				if (waiting != null) {
					for (int i = 0; i < waiting.size(); i++)
						deliver(waiting.get(i), waiting.size() - 1 - i);
				}
			}
		});
	}

	public void reconnect(final ConnectCallback callback) {
		if (token == null) {
			main().post(new Runnable() {
				@Override
				public void run() {
					callback.onError(ErrorCode.NOT_CONNECTED);
				}
			});
		} else {
			connect(token, callback);
		}
	}

	public void disconnect() {
		synchronized (RongIMClient.class) {
			connected = false;
		}
	}

	/**
	 * pushContent and pushData are ignored: an offline recipient's push listener gets a
	 * notification built from the message content itself, not the push text the SDK would use.
	 */
	public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			String pushContent, String pushData, final SendMessageCallback callback) {
		final int id;
		final boolean sent;
		synchronized (RongIMClient.class) {
			id = ++lastMessageId;
			sent = connected;
		}
		if (sent)
			route(type, userId, targetId, content);
		if (callback == null)
			return;
		main().post(new Runnable() {
			@Override
			public void run() {
				if (sent)
					callback.onSuccess(id);
				else
					callback.onError(id, ErrorCode.NOT_CONNECTED);
			}
		});
	}

	public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			String pushContent, String pushData, final SendImageMessageCallback callback) {
		final Message message = new Message();
		message.setConversationType(type);
		message.setTargetId(targetId);
		message.setSenderUserId(userId);
		message.setSentTime(System.currentTimeMillis());
		message.setContent(content);
		final boolean sent;
		synchronized (RongIMClient.class) {
			sent = connected;
		}
		if (sent) {
			// The "upload": the image stays where it is, and its local Uri is its remote one.
			if (content instanceof ImageMessage && ((ImageMessage) content).getRemoteUri() == null)
				((ImageMessage) content).setRemoteUri(((ImageMessage) content).getLocalUri());
			route(type, userId, targetId, content);
		}
		if (callback == null)
			return;
		main().post(new Runnable() {
			@Override
			public void run() {
				callback.onAttached(message);
				if (sent) {
					// onProgress comes once, at 100, since nothing is uploaded; the SDK reports
					// the upload's progress as it goes.
					callback.onProgress(message, 100);
					callback.onSuccess(message);
				} else {
					callback.onError(message, ErrorCode.NOT_CONNECTED);
				}
			}
		});
	}

	/** For tests and the stand-in server's IM relay: sends content from senderId to targetId. */
	public static void sendAs(String senderId, Conversation.ConversationType type, String targetId,
			MessageContent content) {
		route(type, senderId, targetId, content);
	}

	/** For tests and the stand-in server's IM relay: hears what reaches id (null stops). */
	public static synchronized void listen(String id, OnReceiveMessageListener listener) {
		if (listener == null)
			others.remove(id);
		else
			others.put(id, listener);
	}

	/** For tests and the stand-in server's IM relay: the stored messages sent by or to id, oldest first. */
	public static synchronized List<Message> getHistory(String id) {
		List<Message> history = new ArrayList<Message>();
		for (Message message : store) {
			if (id.equals(message.getSenderUserId()) || id.equals(message.getTargetId()))
				history.add(message);
		}
		return history;
	}

	private static void route(Conversation.ConversationType type, String senderId, String targetId,
			MessageContent content) {
		Message sent = new Message();
		sent.setConversationType(type);
		sent.setTargetId(targetId);
		sent.setSenderUserId(senderId);
		sent.setContent(content);
		final Message message = new Message();
		message.setConversationType(type);
		message.setTargetId(senderId);
		message.setSenderUserId(senderId);
		message.setSentTime(System.currentTimeMillis());
		message.setContent(content);
		sent.setSentTime(message.getSentTime());
		final OnReceiveMessageListener other;
		final boolean online;
		final boolean pushed;
		synchronized (RongIMClient.class) {
			store.add(sent);
			other = others.get(targetId);
			boolean mine = targetId != null && targetId.equals(userId);
			online = connected && mine;
			pushed = !connected && mine;
			if (other == null && !online) {
				List<Message> list = pending.get(targetId);
				if (list == null)
					pending.put(targetId, list = new ArrayList<Message>());
				list.add(message);
			}
		}
		main().post(new Runnable() {
			@Override
			public void run() {
				if (other != null)
					other.onReceived(message, 0);
				else if (online)
					deliver(message, 0);
				else if (pushed && pushListener != null)
					pushListener.onReceivePushMessage(new PushNotificationMessage(message.getContent()));
			}
		});
	}

	private static Handler main() {
		return new Handler(Looper.getMainLooper());
	}

	private static void deliver(Message message, int left) {
		if (receiveListener != null)
			receiveListener.onReceived(message, left);
	}
}
