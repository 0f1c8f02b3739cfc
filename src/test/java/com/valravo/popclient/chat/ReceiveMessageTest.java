/*
 * Checks how an incoming customer-service message shows up depending on where the member is. In
 * the open chat it is listed, with an unread badge when the list is scrolled away. With another
 * app in front it becomes a notification that reopens the chat, and on the main menu it shows a
 * tip and a flashing button. Each test starts the member through ChatFlow.start and closes chat
 * screens afterwards. The last test pins the emoji rule: emoji codes in text become image spans.
 */
package com.valravo.popclient.chat;

import static com.valravo.popclient.chat.ChatFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.valravo.popclient.R;

import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.EmoticonText;
import com.valravo.popclient.state.Settings;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A customer-service message while the chat is open, in front and behind another app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ReceiveMessageTest {

	@Before
	public void setUp() {
		start();
	}

	@After
	public void tearDown() {
		close();
	}

	@Test
	public void inTheForegroundItShowsWithTheUnreadBadge() {
		RCChatActivity chat = open();
		// Waiting past the first 500 ms means later messages count toward the badge instead of
		// scrolling the list.
		Wait.idle(600);  // messages in the first 500 ms scroll instead of counting
		int n = messages(chat).size();
		// Thirty messages make the list longer than the screen, so it can be scrolled away from
		// its end.
		for (int i = 0; i < 30; i++) {
			serviceSays("第" + i + "条行情提醒");
		}
		Wait.forSure("listed", () -> messages(chat).size() == n + 30, 10000);
		assertEquals("第29条行情提醒", text(last(chat)));
		// Each drag moves down by nearly the list's height, repeated until the first row is at the
		// top.
		while (list(chat).getFirstVisiblePosition() > 0) { // the member drags the list back to the first messages
			Member.drag(list(chat), 0, list(chat).getHeight() - 40);
		}
		// Tapping row 0 makes sure the first rows are laid out before the next message arrives.
		Tap.row(list(chat), 0); // the first messages show, laid out
		serviceSays("新的行情提醒");
		// With the list away from its end, the new message is added without scrolling and the
		// badge becomes visible.
		Wait.forSure("unread badge", () -> fragment(chat).unreadText.getVisibility() == View.VISIBLE, 10000);
		assertEquals("新的行情提醒", text(last(chat)));
	}

	@Test
	public void inTheBackgroundANotificationOpensTheChat() throws Exception {
		RCChatActivity first = open();
		onTop(new ComponentName("other.app", "other.app.Main"));
		serviceSays("您的问题已处理");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Wait.forSure("notification", () -> shadowOf(nm).getAllNotifications().size() == 1, 10000);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// The title counts one unread message, and the text puts the sender label before the
		// message.
		assertEquals("你有1未读信息", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("客服:您的问题已处理", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		n.contentIntent.send();
		// The content intent must bring up a new chat activity rather than the first one, and that
		// activity loads the message from history.
		assertTrue(host.until(() -> host.front() != first, 10000));
		RCChatActivity chat = (RCChatActivity) host.front();
		assertEquals(CustomerServiceChatFragment.class, chat.contentFragment.getClass());
		Wait.forSure("history", () -> !messages(chat).isEmpty() && "您的问题已处理".equals(text(messages(chat).get(0))), 10000);
	}

	/** On the main menu: the message's tip pops up under the title bar and the service button flashes (chat_light_flash, a frame animation). */
	@Test
	public void onTheMainMenuItShowsItsTipAndFlashes() {
		serviceSays("您的礼品已寄出");
		// The popup may not exist yet or may show other text, so the wait passes only when it is
		// showing this message.
		Wait.forSure("tip", () -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			TextView tip = p == null ? null : (TextView) p.getContentView().findViewById(R.id.tvTip);
			return tip != null && p.isShowing() && "您的礼品已寄出".equals(tip.getText().toString());
		}, 10000);
		Wait.forSure("flash", () -> menu.findViewById(R.id.btnSetting).getBackground() instanceof AnimationDrawable, 5000);
		// The service button's background must be a frame animation that is running.
		assertTrue(((AnimationDrawable) menu.findViewById(R.id.btnSetting).getBackground()).isRunning());
	}

	/** The emoji text rule the chat list rests on: each emoji's code becomes an image span in place. */
	@Test
	public void emojisInTextBecomeImageSpans() {
		TextView tv = new TextView(RuntimeEnvironment.getApplication());
		// Three emoji in the input, two U+1F600 and one U+2600, with plain letters between them.
		EmoticonText.setTextWithEmoticons(tv, "a\uD83D\uDE00b\u2600\uD83D\uDE00", Settings.emojis);
		Spanned s = (Spanned) tv.getText();
		assertEquals("a\uD83D\uDE00b\u2600\uD83D\uDE00", s.toString());
		ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
		// One span per emoji and the text unchanged: the second span starts at index 4, after "a",
		// the two-char U+1F600 and "b".
		assertEquals(3, spans.length);
		assertEquals(4, s.getSpanStart(spans[1]));
	}
}
