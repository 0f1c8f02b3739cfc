/*
 * Covers the focus section (key 5): the video list and its player, the player's JavaScript bridge,
 * praise limited to once per video, and the em-pack tab's share, call, chat and gold purchases.
 * setUp opens the section and waits for gvVideoList. Player activities are built by hand from the
 * intent the list started, and the player's result is delivered back to ViewPagerActivity by hand
 * before checking the selected tab. The helpers praise and find walk the view tree depth-first to
 * locate the visible 赞 text and the WebView.
 */
package com.valravo.popclient.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.SeekBar;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.wxapi.WXEntryActivity;
import com.valravo.popclient.recommend.FocusActivity;
import com.valravo.popclient.recommend.VideoPlayerActivity;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The focus section (page key 5): videos, the player page and its praise. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FocusTest {

	private FocusActivity page;

	@Before
	public void setUp() {
		FocusFlow.start();
		page = FocusFlow.page(5, FocusActivity.class, R.id.gvVideoList);
	}

	/** A video opens the player on the page file ResponseParser wrote; the page's bridge calls reach the seek bar; a tap on the shown 赞 praises once, then 501; the em-pack button returns to that tab. */
	@Test
	public void videosPlayerAndPraise() throws Exception {
		GridView videos = page.findViewById(R.id.gvVideoList);
		// Two children means both video cells are laid out and ready to tap.
		Wait.forSure("videos", () -> videos.getAdapter() != null && videos.getChildCount() == 2, 10000);
		Tap.on(videos.getChildAt(0));
		Intent[] started = { null };
		// The array lets the lambda hand back the intent it found.
		Wait.forSure("player", () -> (started[0] = AppHost.started(VideoPlayerActivity.class)) != null, 5000);
		Intent play = started[0];

		// The list only records the start, so the player is built from that recorded intent.
		Activity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
		WebView web = (WebView) find(player.getWindow().getDecorView(), WebView.class);
		java.io.File file = new java.io.File(play.getStringExtra("videourl"));
		assertEquals("file://" + file.getPath(), shadowOf(web).getLastLoadedUrl());
		String html = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
		// The written page must carry these exact strings.
		assertTrue(html.contains("\"vu\":\"v3a9c01\"") && html.contains(".10/res/js/letvPlugin/skinPlugin.js"));
		// The page reaches the bridge under the name "android".
		Object bridge = shadowOf(web).getJavascriptInterface("android");
		java.lang.reflect.Method getCurrentTime = bridge.getClass().getMethod("getCurrentTime", int.class);
		// setAccessible allows the reflective call even if the bridge class or method is not
		// public.
		getCurrentTime.setAccessible(true); // the page calls it through the bridge
		getCurrentTime.invoke(bridge, 65);
		SeekBar bar = player.findViewById(R.id.sbSlidBar);
		// A current time of 65 passed through the bridge must move the seek bar to progress 65.
		Wait.forSure("seek bar", () -> bar.getProgress() == 65, 5000);

		tapPraise(player);
		Wait.forSure("praised", () -> "感谢您的支持！".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// One praise gives a good count of 13 on the first video; the count is read from the
		// server state.
		assertEquals(13, FocusFlow.state().getJSONObject("focus").getJSONArray("videos").getJSONObject(0).getInt("good"));
		// A second player on the same intent tries to praise again from a new screen.
		Activity again = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
		tapPraise(again);
		Wait.forSure("501", () -> "您已为该视频点过赞了！".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// Still 13: the server refused the repeat praise.
		assertEquals(13, FocusFlow.state().getJSONObject("focus").getJSONArray("videos").getJSONObject(0).getInt("good"));

		Tap.on(again.findViewById(R.id.btnEmpack));
		assertTrue(again.isFinishing());
		// The finished player's result code and intent are handed to ViewPagerActivity, and the
		// page must then select tab 2.
		shadowOf(ViewPagerActivity.getInstance()).receiveResult(play, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		assertEquals(2, page.getSelectedTab());
	}

	/** The em-pack tab: share, call, online chat, buy with gold; too little gold offers the recharge; then the em-soft tab. */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void emPacks() {
		Tap.on(page.findViewById(R.id.btnEmpack));
		GridView packs = page.findViewById(R.id.gvEmpacks);
		// At least two packs are needed, because rows 0 and 1 are both used below.
		Wait.forSure("packs", () -> packs.getAdapter() != null && packs.getChildCount() >= 2, 10000);
		open(packs, 0, R.id.btnShare);
		Tap.inPopup(R.id.btnOK);
		// The share goes through the OK of a confirm popup before WXEntryActivity starts.
		Wait.forSure("share page", () -> AppHost.started(WXEntryActivity.class) != null, 5000);
		open(packs, 0, R.id.btnContact);
		assertEquals("tel:4000000000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// The first online tap connects the IM, and the second, once missionInfo is set, opens the
		// chat.
		open(packs, 0, R.id.btnContactOnline);
		Wait.forSure("IM", () -> MissionUtil.missionInfo != null, 10000);
		open(packs, 0, R.id.btnContactOnline);
		assertEquals("【系统提示】 股包一", AppHost.started(RCChatActivity.class).getStringExtra("enterHint"));

		// Read before buying so the check is relative: for example 5000 gold must drop to 4700.
		long gold = FocusFlow.coins("gold");
		open(packs, 0, R.id.btnBuy);
		buyWith(R.id.llGold);
		Wait.forSure("bought", () -> FocusFlow.coins("gold") == gold - 300, 10000);
		open(packs, 1, R.id.btnBuy);
		buyWith(R.id.llGold);
		// When the balance is too low, the pack's coin popup is replaced by one that offers
		// btnRecharge.
		Wait.forSure("too little gold", () -> FocusFlow.popup().getContentView().findViewById(R.id.btnRecharge) != null, 10000);

		Tap.on(page.findViewById(R.id.btnEmsoft));
		Wait.forSure("em soft tab", () -> page.findViewById(R.id.flEmsoft).findViewById(R.id.btnBuy).isShown(), 10000);
	}

	/**
	 * Taps pack row i, waits for its popup to show the wanted button, then taps that button.
	 */
	private void open(GridView packs, int i, int button) {
		Tap.on(Tap.row(packs, i));
		Wait.forSure("pack dialog", () -> FocusFlow.popup().isShowing() && FocusFlow.popup().getContentView().findViewById(button) != null, 5000);
		Tap.inPopup(button);
	}

	private static void buyWith(int coinRow) {
		Tap.inPopup(coinRow);
		Tap.on(FocusFlow.popup().getContentView().findViewById(R.id.btnBuy));
	}

	/** A finger on the shown 赞: a touch at the middle of the visible text that starts with 赞. */
	private static void tapPraise(Activity player) {
		android.view.View decor = player.getWindow().getDecorView();
		android.widget.TextView[] like = { null };
		// The array lets the lambda keep the TextView it found.
		Wait.forSure("a visible 赞", () -> (like[0] = praise(decor)) != null, 5000);
		Tap.onceLaidOut(like[0]);
	}

	private static android.widget.TextView praise(android.view.View v) {
		// Hidden subtrees are skipped, so a 赞 that is not shown is never picked.
		if (!v.isShown()) {
			return null;
		}
		// Returns the first shown TextView whose text starts with 赞, in depth-first order.
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith("赞")) {
			return (android.widget.TextView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.widget.TextView f = praise(((android.view.ViewGroup) v).getChildAt(i));
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * Returns v itself when it is of the type, otherwise the first matching descendant
	 * depth-first, or null if there is none.
	 */
	static android.view.View find(android.view.View v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
