/*
 * Drives the share-to-Moments flow from the main menu page and checks the gold bonus by comparing
 * the seed member's server balance before and after. share() starts a share through
 * ShareBonusManager, runs the started WXEntryActivity until it finishes, and checks the title,
 * URL, thumbnail and scene of the request it handed on. answer() then feeds back an error code and
 * replays the resulting intent into a fresh WXEntryActivity, which is where the app's handler
 * claims the bonus or reports the cancel. Each test must call share (or tap the push dialog's 分享)
 * before answer, because an answer only makes sense once a request is pending.
 */
package com.valravo.popclient.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.openapi.g;
import com.tencent.mm.sdk.openapi.i;
import com.valravo.popclient.R;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.wxapi.ShareBonusManager;
import com.valravo.popclient.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sharing to WeChat Moments (the share button of a contest result, video or pack) and its bonus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WeChatShareTest {

	/**
	 * The main menu activity from ChatFlow; every share is started from it and every answer is
	 * delivered to it.
	 */
	private Activity page;

	@Before
	public void setUp() {
		ChatFlow.start();
		// ChatFlow.start must run first, because this reads the menu field that start leaves
		// behind.
		page = ChatFlow.menu;
	}

	/** The share call the result, video and pack pages make; WXEntryActivity hands the request to WeChat. */
	private void share(int type) {
		// The title and URL passed here are the ones asserted below. The last argument is passed
		// through unchanged.
		ShareBonusManager.getInstance().startShareActivity(page, "我在比赛中获胜", "http://example.com/r/1", type, 100);
		// getNextStartedActivity removes the intent from the queue, so this intent is the one the
		// share call itself started.
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume; the entry page must already be finishing when it
		// returns, or the assertion fails.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
		g.a req = i.pending();
		assertEquals("我在比赛中获胜", req.b.title);
		assertEquals("http://example.com/r/1", req.b.mediaObject.webpageUrl);
		// Only a non-empty thumbnail is required, not particular contents.
		assertTrue(req.b.thumbData.length > 0);
		assertEquals(1, req.c);  // Moments
	}

	/** WeChat's answer comes back to WXEntryActivity as the app's own handler expects. */
	private void answer(int errCode) {
		// The call must return true before any reply intent is looked for.
		assertTrue(i.answer(page, errCode));
		// The reply is started on the application rather than on the page, so it is read from the
		// application's shadow.
		Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A new WXEntryActivity built on the reply intent is what passes the error code to the
		// app's handler.
		Robolectric.buildActivity(WXEntryActivity.class, back).setup();
	}

	/**
	 * Reads users[0].gold from the server state; index 0 is the seed member.
	 */
	private static long gold() throws Exception {
		return new JSONObject(TestServer.state()).getJSONArray("users").getJSONObject(0).getLong("gold");
	}

	@Test
	public void sharedContestClaimsTheBonus() throws Exception {
		long before = gold();
		share(ShareBonusManager.SHARE_TYPE_COMPETITION);
		answer(0);
		// The bonus is claimed asynchronously, so the balance is checked only after the success
		// toast appears (polled for up to 10000 ms).
		Wait.forSure("bonus toast", () -> "领取比赛分享奖励50金币成功！".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// For example, a balance of 5000 before the share must be 5050 after.
		assertEquals(before + 50, gold());
	}

	@Test
	public void cancelledShareClaimsNothing() throws Exception {
		long before = gold();
		share(ShareBonusManager.SHARE_TYPE_STOCK_PACK);
		// With -2 as the answer, the flow ends in the cancel toast and the balance stays as it
		// was.
		answer(-2);
		Wait.forSure("cancel toast", () -> "分享已取消".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(before, gold());
	}

	/** A contest result pushed while the app is in front: 分享 on its dialog shares as on the contest page, and the bonus follows. */
	@Test
	public void pushedResultDialogShares() throws Exception {
		long before = gold();
		// roomId "100" is the finished contest the result dialog is built for; the JSON goes in as
		// UTF-8 bytes.
		PushManager.sendPayload(page, "{\"id\":0,\"msgId\":5,\"title\":\"比赛结果\",\"content\":\"你的比赛已结束\",\"roomId\":\"100\"}".getBytes("UTF-8"));
		Wait.forSure("result dialog", () -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.btnShare) != null, 10000);
		Tap.on(popup().getContentView().findViewById(R.id.btnShare));
		// The share here is started from the dialog, so the intent is looked up by target class
		// rather than taken from the page's queue.
		Intent intent = AppHost.started(WXEntryActivity.class);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
		// From the dialog the title is built by the app, so only its contents are checked, not the
		// fixed title used in share().
		assertTrue(i.pending().b.title.contains("超过了全国"));
		answer(0);
		Wait.forSure("bonus toast", () -> "领取比赛分享奖励50金币成功！".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(before + 50, gold());
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
