package com.valravo.popclient.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.receiver.ChatMessageListener;
import com.valravo.popclient.service.GuardService;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The steps of the chat jobs: member login, the main menu (GuardService connects the IM client), its service button. */
final class ChatFlow {

	/** Seed chat.customerServiceId: the customer-service IM id. */
	static final String CS = "KEFU1428644663357";

	static Activity menu;
	static ActivityController<RCChatActivity> screen;
	static ServiceController<GuardService> guard;
	private static int mark;
	/** Chat screens open: left resumed, their poll timers would take a later test's IM receive listener back. */
	private static final List<ActivityController<RCChatActivity>> screens = new ArrayList<ActivityController<RCChatActivity>>();

	private ChatFlow() {
	}

	/** Seed state, the seed member's login (as LoginUtil does), then the main menu with its GuardService start. */
	static void start() {
		TestServer.reset();
		MissionUtil.missionInfo = null;
		ChatMessageListener.unreadCount = 0;
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", "13800000001");
		Preferences.putSecretString2("loginPassword", "123456");
		boolean[] done = { false };
		LoginUtil.getInstance().login(ok -> done[0] = ok);
		Wait.forSure("login", () -> done[0], 10000);
		menu = Robolectric.buildActivity(Activity.class).setup().get();
		NavController.setCurrentActivity(menu);
		onTop(menu.getComponentName());
		guard = Robolectric.buildService(GuardService.class).create().startCommand(0, 1);
		Wait.forSure("IM connected", () -> MissionUtil.missionInfo != null, 10000);
		mark = RongIMClient.getHistory(CS).size();
	}

	/** The main menu's service button: NavController.enterChat, then the chat screen it starts. */
	static RCChatActivity open() {
		NavController.enterChat("我想咨询比赛规则");
		Intent intent = shadowOf(menu).getNextStartedActivity();
		RCChatActivity chat = chat(intent);
		onTop(chat.getComponentName());
		Wait.forSure("welcome tip", () -> !messages(chat).isEmpty(), 10000);
		return chat;
	}

	/** After each test: the chat screens it left open are closed (leaving the chat, as the user does). */
	static void close() {
		for (ActivityController<RCChatActivity> c : screens) {
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		screens.clear();
	}

	/** The chat screen that intent starts, shown. */
	static RCChatActivity chat(Intent intent) {
		screens.add(screen = Robolectric.buildActivity(RCChatActivity.class, intent).setup());
		return screen.get();
	}

	static CustomerServiceChatFragment fragment(RCChatActivity chat) {
		return (CustomerServiceChatFragment) chat.contentFragment;
	}

	static List<ChatSession> messages(RCChatActivity chat) {
		CustomerServiceChatFragment f = fragment(chat);
		return f.chatAdapter == null ? Collections.<ChatSession>emptyList() : f.chatAdapter.getMessages();
	}

	static ChatSession last(RCChatActivity chat) {
		List<ChatSession> m = messages(chat);
		return m.get(m.size() - 1);
	}

	static String text(ChatSession s) {
		return s.getContent() instanceof TextMessage ? ((TextMessage) s.getContent()).getContent() : "";
	}

	/** Types the text and taps 发送. */
	static void send(RCChatActivity chat, String text) {
		fragment(chat).messageInput.setText(text);
		chat.findViewById(com.valravo.popclient.R.id.btnSend).performClick();
	}

	/** What this app sent to customer service since start(): texts, other contents by class name. */
	static List<String> sent() {
		List<Message> h = RongIMClient.getHistory(CS);
		List<String> out = new ArrayList<String>();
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
		RongIMClient.sendAs(CS, Conversation.ConversationType.CUSTOMER_SERVICE, "10001", TextMessage.obtain(text));
	}

	/** The system's view of the front task: its top activity. */
	static void onTop(ComponentName top) {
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
