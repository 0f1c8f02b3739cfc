/*
 * Tests the in-game room chat over a Mina socket relay, with a second ChatConnection acting as
 * another player in room 101. setUp logs in and connects that client to port 80 of the server
 * net's .13 host; tearDown disconnects it. The client's handler collects into heard every message
 * whose user id is not 20001. The single test watches a running room, sends in both directions,
 * drops the app's session, and then unbinds the relay to check that sends are retried and
 * delivered once it is back.
 */
package com.valravo.popclient.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import cn.galvizo.talk.vo.Message;
import cn.galvizo.talk.vo.MyMessage;

import com.valravo.popclient.R;
import com.valravo.popclient.chat.ChatConnection;
import com.valravo.popclient.chat.MinaMessageHandler;
import com.valravo.popclient.fragment.ChatFragment;
import com.valravo.popclient.game5000.GameProceedingActivityII;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;

import java.net.InetSocketAddress;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The room chat over the Mina relay, with a second client (another player) in the same room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RoomChatTest {

	/**
	 * The handler adds from Mina's I/O threads while the test thread polls, hence a
	 * CopyOnWriteArrayList.
	 */
	private final List<Message> heard = new CopyOnWriteArrayList<Message>();
	private ChatConnection other;

	@Before
	public void setUp() {
		GameFlow.login();
		other = new ChatConnection("2", "101", "牛市先锋", new MinaMessageHandler(m -> {
			// The relay echoes to every session, so the client's own messages, which carry user id
			// 20001, are skipped; heard then holds only what the app sent.
			if (!"20001".equals(m.getUser_id())) {
				heard.add(m);
			}
		}));
		// connect returns whether a session opened; false fails setUp before the test runs.
		assertTrue(other.connect(new NioSocketConnector(), new InetSocketAddress(Settings.serverNet + ".13", 80)));
	}

	@After
	public void tearDown() {
		other.disconnect();
	}

	private static void say(ChatFragment chat, String text) {
		((EditText) chat.getView().findViewById(R.id.etMsg)).setText(text);
		Tap.on(chat.getView().findViewById(R.id.btnSend));
	}

	@Test
	public void playersOfOneRoomChatAndALostConnectionIsRestored() {
		GameProceedingActivityII room = ContestRoomTest.watchRunningRoom(0, 101);
		ChatFragment chat = (ChatFragment) room.getSupportFragmentManager().findFragmentById(R.id.chatFragment);
		// The fragment's chat object and its private session are set asynchronously, so both must
		// exist and be connected before the first send.
		Wait.forSure("chat connected", () -> chat.chat != null && ReflectionHelpers.<IoSession>getField(chat.chat, "session") != null
				&& ReflectionHelpers.<IoSession>getField(chat.chat, "session").isConnected(), 10000);
		ListView list = chat.getView().findViewById(R.id.lvChatContent);
		Tap.on(room.findViewById(R.id.btnChat)); // 玩家聊天

		say(chat, "大家好！");
		Wait.forSure("the other player hears it", () -> heard.size() == 1, 10000);
		assertEquals("大家好！", heard.get(0).getMsg());
		assertEquals("股海老手", heard.get(0).getUser_name());
		// The relay's echo marks the own message as sent.
		Wait.forSure("sent mark", () -> ((MyMessage) list.getItemAtPosition(0)).isSendFinish(), 10000);

		// The user id 20001 keeps this message out of heard, while the app must list it as the
		// second row.
		Message hello = new Message();
		hello.setMsg_id("m-20001");
		hello.setUser_id("20001");
		hello.setUser_name("牛市先锋");
		hello.setMsg("你好，我买了茅台");
		hello.setBroadcastTime(new Date());
		other.send(hello);
		Wait.forSure("the app shows the other's message", () -> list.getCount() == 2, 10000);
		assertEquals("你好，我买了茅台", ((Message) list.getItemAtPosition(1)).getMsg());

		// The session is lost: the next send reconnects and sends again.
		chat.chat.disconnect();
		// This send finds the session closed, so it must reconnect and deliver: heard reaches 2
		// and the list reaches 3.
		say(chat, "断线了吗？");
		Wait.forSure("resent after reconnecting", () -> heard.size() == 2, 15000);
		assertEquals("断线了吗？", heard.get(1).getMsg());
		assertEquals(3, list.getCount());

		// The relay can't be reached for a while: the resend waits for it, and goes out once it is back.
		int threads = Thread.activeCount();
		// The outage starts after the thread count is taken; after 3 s of retries, fewer than 20
		// extra threads may remain.
		TestServer.chatRelay(false);
		try {
			say(chat, "还在吗？");
			Wait.idle(3000);
			assertTrue("threads left by the retries: " + (Thread.activeCount() - threads), Thread.activeCount() < threads + 20);
		} finally {
			// finally binds the relay again even when the assert fails.
			TestServer.chatRelay(true);
		}
		// Row 3 is the message typed during the outage, sent and echoed once the relay is back.
		Wait.forSure("resent and echoed", () -> list.getCount() == 4 && ((MyMessage) list.getItemAtPosition(3)).isSendFinish(), 15000);
		assertEquals("还在吗？", ((MyMessage) list.getItemAtPosition(3)).getMsg());
	}
}
