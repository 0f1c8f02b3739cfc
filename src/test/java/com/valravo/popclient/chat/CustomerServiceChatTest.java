/*
 * Drives the customer-service chat screen (RCChatActivity) under Robolectric through the
 * statically imported ChatFlow helpers. setUp calls start() and tearDown calls close(), and each
 * test gets its chat from open(). Tests read what the chat lists through messages(), last() and
 * list(), and read what went out through sent(). They wait with Wait.forSure because sends,
 * receipts, ads and notifications all arrive asynchronously. Further cases cover the GuardService
 * started after the chat is left or stopped, the notification it posts for a message heard while
 * another app is on top, and the chat being recreated by the system.
 */
package com.valravo.popclient.chat;

import static com.valravo.popclient.chat.ChatFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;

import com.valravo.popclient.R;
import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.service.GuardService;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The customer-service chat (action 0) from the main menu's service button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CustomerServiceChatTest {

	/**
	 * start() runs before every test, so open() and the send helpers always work on a started app.
	 */
	@Before
	public void setUp() {
		start();
	}

	@After
	public void tearDown() {
		// close() runs after every test, failed ones included, so no open chat is carried into the
		// next test.
		close();
	}

	@Test
	public void opensWithHistoryWelcomeTipAndAd() {
		// Another app is put in front first, so the message below arrives while the chat is not on
		// screen and must go out as a notification.
		onTop(new ComponentName("other.app", "other.app.Main"));
		serviceSays("您的奖励已发放");  // heard by GuardService's listener while away, saved to the db, then notified
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// The wait passes only while exactly one notification is posted, and it fails after 10 s.
		Wait.forSure("notification", () -> shadowOf(nm).getAllNotifications().size() == 1, 10000);
		// The chat is opened after the message was stored, so its list starts from history: 2
		// items means that message first, then the welcome tip.
		RCChatActivity chat = open();
		Wait.forSure("welcome tip after history", () -> messages(chat).size() == 2, 10000);
		assertEquals("您的奖励已发放", text(messages(chat).get(0)));
		assertEquals("欢迎咨询客服，请问有什么可以帮您？", text(messages(chat).get(1)));
		// The ad loads into a WebView asynchronously; getLastLoadData stays null until HTML is
		// loaded, and that HTML must reference the service ad image.
		Wait.forSure("ad shown", () -> shadowOf(fragment(chat).adWebView).getLastLoadData() != null, 10000);
		assertTrue(shadowOf(fragment(chat).adWebView).getLastLoadData().data.contains("img/service_ad.png"));
	}

	@Test
	public void sendsTextAfterHandshakeAndHint() {
		RCChatActivity chat = open();
		// n is taken before the empty send, so the assert compares counts on the same list.
		int n = messages(chat).size();
		send(chat, "");
		assertEquals("an empty text is not sent", n, messages(chat).size());
		send(chat, "怎么参赛？");
		// In these tests getCount() on the last message acts as its send status: 1 once marked
		// sent, -1 once marked failed.
		Wait.forSure("marked sent", () -> last(chat).getCount() == 1, 10000);
		// sent() is in order: the handshake and the system tip precede the typed text, and the
		// hint text comes last.
		Wait.forSure("chat tip", () -> sent().size() == 4, 10000);
		assertEquals(Arrays.asList("HandshakeMessage", "【系统提示】 综合一", "怎么参赛？", "您好，请描述您遇到的问题"), sent());
	}

	@Test
	public void failedSendIsMarkedAndResentOnTap() {
		RCChatActivity chat = open();
		send(chat, "第一条");
		Wait.forSure("sent", () -> last(chat).getCount() == 1, 10000);
		// Disconnecting after a successful send makes the next send fail, so it is marked -1 and
		// never reaches sent().
		RongIMClient.getInstance().disconnect();
		send(chat, "第二条");
		Wait.forSure("marked failed", () -> last(chat).getCount() == -1, 10000);
		assertFalse(sent().contains("第二条"));
		Wait.forSure("error button", () -> errorButton(chat) != null, 10000);
		// The tap only resends after reconnecting, so the test waits for RongIMClient's static
		// connected field to be true again.
		Wait.forSure("the failed send reconnected", () -> ReflectionHelpers.<Boolean>getStaticField(RongIMClient.class, "connected"), 10000);
		Tap.on(errorButton(chat));
		Wait.forSure("re-sent", () -> last(chat).getCount() == 1, 10000);
		assertTrue(sent().contains("第二条"));
	}

	/** The system recreates the service chat and the teacher's chat (a configuration change, or the process brought back): each comes back with its history. */
	@Test
	public void chatsComeBackWhenRecreated() {
		RCChatActivity chat = open();
		// recreate() builds a new activity; the wait checks that the front one is a different
		// instance whose list is filled again.
		chat.recreate();
		RCChatActivity again = host.waitFor(RCChatActivity.class, 10000);
		Wait.forSure("service chat again", () -> again != chat && !messages(again).isEmpty(), 10000);
		close();
		// The teacher's chat opens with a null first argument and a system-tip head, and must use
		// CustomerServiceChatFragment2.
		NavController.openChatWithHead(null, "【系统提示】问股二");
		RCChatActivity teacher = host.waitFor(RCChatActivity.class, 10000);
		assertEquals(CustomerServiceChatFragment2.class, teacher.contentFragment.getClass());
		teacher.recreate();
		// The old teacher reference is stale after recreate, so the check reads host.front() and
		// the new fragment's chatAdapter.
		Wait.forSure("teacher's chat again", () -> host.front() != teacher
				&& ((CustomerServiceChatFragment2) ((RCChatActivity) host.front()).contentFragment).chatAdapter != null, 10000);
	}

	/**
	 * Only attached child rows are scanned, so a row scrolled off screen is not found; returns the
	 * first visible btnError, or null, which the caller's wait polls.
	 */
	private static View errorButton(RCChatActivity chat) {
		for (int i = 0; i < list(chat).getChildCount(); i++) {
			View b = list(chat).getChildAt(i).findViewById(R.id.btnError);
			if (b != null && b.getVisibility() == View.VISIBLE) {
				return b;
			}
		}
		return null;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)  // real JPEG files: the thumbnail row decodes its image
	public void sendsPickedImageWithThumbnail() throws Exception {
		RCChatActivity chat = open();
		Tap.on(chat.findViewById(R.id.btnAddImage));
		// startedForResult returns the started-for-result intent that matches the predicate, and
		// receiveResult below answers it.
		Intent pick = AppHost.startedForResult(chat, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
		assertEquals("image/*", pick.getType());
		// A picked file that is no picture is neither listed nor sent.
		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
		Files.write(text.toPath(), "不是图片".getBytes("UTF-8"));
		int n = messages(chat).size();
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		// The pick is given time to be handled; afterwards the list count must be unchanged and no
		// ImageMessage may have gone out.
		Wait.idle(1000);
		assertEquals(n, messages(chat).size());
		assertFalse(sent().contains("ImageMessage"));

		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		// An 800 by 600 bitmap compressed as JPEG at quality 90 makes a real decodable picture,
		// which needs the NATIVE graphics mode set on this test.
		Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The new row is read right after receiveResult, with no wait.
		ImageMessage image = (ImageMessage) last(chat).getContent();
		// The local copy must match the picked file's length and a non-empty thumbnail file must
		// exist; both are checked before waiting for the send.
		assertEquals(photo.length(), new File(image.getLocalUri().getPath()).length());
		assertTrue(new File(image.getThumUri().getPath()).length() > 0);
		Wait.forSure("image marked sent", () -> last(chat).getCount() == 1, 10000);
		assertTrue(sent().contains("ImageMessage"));
	}

	/** An image from customer service that comes without a thumbnail is listed like any other. */
	@Test
	public void receivedImageWithoutThumbnailIsListed() {
		RCChatActivity chat = open();
		ImageMessage image = new ImageMessage();
		// Only a remote URI is set, pointing at the ad image on the server net's .11 host; no
		// thumbnail URI is set.
		image.setRemoteUri(Uri.parse("http://" + Settings.serverNet + ".11/img/service_ad.png"));
		// sendAs injects the image on the CUSTOMER_SERVICE conversation 10001, and the app
		// receives it as an incoming message.
		RongIMClient.sendAs(CS, Conversation.ConversationType.CUSTOMER_SERVICE, "10001", image);
		// The check uses identity: the last listed item must be the injected object itself.
		Wait.forSure("image received", () -> last(chat).getContent() == image, 10000);
		// The row must also be laid out, which holds once the last visible position reaches the
		// final index.
		Wait.forSure("image row shown", () -> list(chat).getLastVisiblePosition() == messages(chat).size() - 1, 10000);
	}

	@Test
	public void emojiPanelInsertsEmoji() {
		RCChatActivity chat = open();
		CustomerServiceChatFragment f = fragment(chat);
		// The expression panel shows at once, but the grid fills its cells asynchronously, hence
		// the wait below.
		Tap.onceLaidOut(chat.findViewById(R.id.btnExpression));
		assertEquals(View.VISIBLE, f.expressionLayout.getVisibility());
		GridView grid = (GridView) chat.findViewById(R.id.gvExpression);
		Wait.forSure("emoji panel laid out", () -> grid.getChildCount() > 0, 5000);
		Tap.on(grid.getChildAt(0));
		// The first cell inserts a two-char surrogate pair, so the input holds exactly those two
		// chars and a span range of 0 to 2 covers them.
		Wait.forSure("emoji inserted", () -> "\uD83D\uDE00".equals(f.messageInput.getText().toString()), 5000);
		// One ImageSpan draws the emoji as a picture in the input, while the text that is sent is
		// the pair itself.
		assertEquals(1, f.messageInput.getText().getSpans(0, 2, ImageSpan.class).length);
		Tap.on(chat.findViewById(R.id.btnSend));
		Wait.forSure("emoji sent", () -> last(chat).getCount() == 1, 10000);
		assertTrue(sent().contains("\uD83D\uDE00"));
	}

	@Test
	public void leavingSendsExitNoticeThenGuardServiceStarts() {
		RCChatActivity chat = open();
		send(chat, "谢谢");
		Wait.forSure("sent", () -> last(chat).getCount() == 1, 10000);
		// The back press finishes the chat, and by then the exit notice must be among the sent
		// items.
		chat.onBackPressed();
		Wait.forSure("finished", chat::isFinishing, 10000);
		assertTrue(sent().contains("【系统提示】用户退出聊天界面"));
		// The next started service is only checked after the activity is destroyed, and it must be
		// GuardService.
		assertTrue(host.until(chat::isDestroyed, 5000));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GuardService.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void guardServiceHeartbeatRestartsItAndTheConnection() {
		// Stopping GuardService and then stepping the host plays the system ending it.
		android.app.Application app = RuntimeEnvironment.getApplication();
		app.stopService(new Intent(app, GuardService.class));
		host.step();  // the system ends it: HEARBEAT broadcast, IM disconnected
		// HeartbeatReceiver starts GuardService 2 s later
		Wait.forSure("restarted", () -> shadowOf(app).peekNextStartedService() != null, 5000);
		// The restart is queued by action rather than component; peek leaves it queued so that
		// host.step can resolve it.
		assertEquals(GuardService.guardAction, shadowOf(app).peekNextStartedService().getAction());
		// The other app goes in front again, so the reply is handled by the restarted service and
		// must raise exactly one notification.
		onTop(new ComponentName("other.app", "other.app.Main"));
		host.step();  // the system resolves the action and starts GuardService again
		serviceSays("客服回复了你");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Wait.forSure("notification", () -> shadowOf(nm).getAllNotifications().size() == 1, 10000);
	}
}
