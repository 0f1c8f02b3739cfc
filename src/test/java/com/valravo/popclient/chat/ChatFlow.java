/*
 * Shared steps for the chat tests. start brings a member from launch to the main menu and records
 * how many customer-service messages the IM history already holds. open closes the start-up popup
 * and taps the service button to reach the chat screen, and close finishes any chat screens left
 * in front. State lives in static fields, so start must run first in each test. onTop sets what
 * the ActivityManager reports as the front task, which is how tests put the app in front of or
 * behind another app.
 */
package com.valravo.popclient.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.ListView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.receiver.ChatMessageListener;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The steps of the chat jobs: the member's start to the main menu (GuardService connects the IM client), its service button. */
final class ChatFlow {

	/** Seed chat.customerServiceId: the customer-service IM id. */
	static final String CS = "KEFU1428644663357";

	static AppHost host;
	static MainActivity menu;
	/**
	 * Size of the customer-service history when start finished; sent() reports only messages after
	 * it, so traffic from earlier tests is not counted.
	 */
	private static int mark;

	private ChatFlow() {
	}

	/** The returning member's start: launcher, auto-login, main menu (its GuardService connects the IM client). */
	static void start() {
		// Cleared so that the wait below passes only once this start has loaded the mission info
		// again, which is taken as the sign that the IM client connected.
		MissionUtil.missionInfo = null;
		ChatMessageListener.unreadCount = 0;
		// The main menu is reported as the front task before launch, so code that asks the system
		// for the top activity finds the app there.
		onTop(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
		host = Member.start();
		menu = (MainActivity) host.front();
		assertTrue("IM connected", host.until(() -> MissionUtil.missionInfo != null, 10000));
		mark = RongIMClient.getHistory(CS).size();
	}

	/** The start-up dialog closed, the main menu's service button (NavController.enterChat), then the chat screen it starts. */
	static RCChatActivity open() {
		// The latest popup window is taken to be the start-up dialog, and it is closed before the
		// service button is tapped.
		Tap.on(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnClose));
		Tap.on(menu.findViewById(R.id.btnSetting));
		RCChatActivity chat = host.waitFor(RCChatActivity.class, 10000);
		// Makes the chat screen the reported top activity, so code asking the system for the front
		// task finds it.
		onTop(chat.getComponentName());
		// The screen counts as ready once its adapter lists at least one message, the welcome tip.
		Wait.forSure("welcome tip", () -> !messages(chat).isEmpty(), 10000);
		return chat;
	}

	/** After each test: the chat screens it left open are closed (leaving the chat, as the user does). */
	static void close() {
		if (host != null) {
			// host.step after each finish lets the next activity come to the front before the
			// check repeats; the loop stops at the first screen that is not a chat.
			while (host.front() instanceof RCChatActivity) {
				host.front().finish();
				host.step();
			}
		}
	}

	static CustomerServiceChatFragment fragment(RCChatActivity chat) {
		return (CustomerServiceChatFragment) chat.contentFragment;
	}

	static List<ChatSession> messages(RCChatActivity chat) {
		CustomerServiceChatFragment f = fragment(chat);
		// Before the fragment has built its adapter, the list is empty rather than null, so waits
		// on messages can poll from the start.
		return f.chatAdapter == null ? Collections.<ChatSession>emptyList() : f.chatAdapter.getMessages();
	}

	static ChatSession last(RCChatActivity chat) {
		List<ChatSession> m = messages(chat);
		// Throws on an empty list, so callers use it only after open has seen the welcome tip.
		return m.get(m.size() - 1);
	}

	static String text(ChatSession s) {
		// Non-text content such as an image yields "", so a text comparison simply fails for it.
		return s.getContent() instanceof TextMessage ? ((TextMessage) s.getContent()).getContent() : "";
	}

	/** Types the text and taps 发送. */
	static void send(RCChatActivity chat, String text) {
		fragment(chat).messageInput.setText(text);
		Tap.on(chat.findViewById(R.id.btnSend));
	}

	/** What this app sent to customer service since start(): texts, other contents by class name. */
	static List<String> sent() {
		List<Message> h = RongIMClient.getHistory(CS);
		List<String> out = new ArrayList<String>();
		// Only messages added after start count, and of those only ones whose target is CS.
		// Non-text contents appear under their class name, such as HandshakeMessage or
		// ImageMessage.
		for (Message m : h.subList(mark, h.size())) {
			if (CS.equals(m.getTargetId())) {
				out.add(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent()
						: m.getContent().getClass().getSimpleName());
			}
		}
		return out;
	}

	/** Customer service writes to the logged-in member (the IM id is the member's uid). */
	static void serviceSays(String text) {
		// Delivers a text as though sent from CS to the member's id 10001 in a customer-service
		// conversation, so it reaches the app's IM listeners.
		RongIMClient.sendAs(CS, Conversation.ConversationType.CUSTOMER_SERVICE, "10001", TextMessage.obtain(text));
	}

	/** The system's view of the front task: its top activity. */
	static void onTop(ComponentName top) {
		// A single task with the given top activity replaces whatever the shadow reported before.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top;
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		tasks.add(task);
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(tasks);
	}

	static ListView list(RCChatActivity chat) {
		return fragment(chat).chatList;
	}
}
