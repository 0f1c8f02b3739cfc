/*
 * Checks the main menu as the title page opens it for a returning member with auto-login on. setUp
 * clears AppState.stocks, so a wait for the recommended stocks sees the menu's own load and not a
 * list left by another test. A platform bonus dialog appears at start; most tests wait for it and
 * close it before touching the menu. popupText reads a text from the showing popup and gives ""
 * otherwise, so the waits can poll it before any dialog exists.
 */
package com.valravo.popclient.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.Preferences;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/** The main menu (MainActivity) as the title page opens it for member 02, who has not answered the questionnaire. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainMenuTest {

	private MainActivity main;

	@Before
	public void setUp() {
		// The true turns auto-login on, so the app goes straight to the menu.
		Member.returning("13800000002", "123456", true);
		AppState.stocks = null; // the recommended stocks (牛股推荐) the menu asks for at its start
		main = AppHost.launch().waitFor(MainActivity.class, 30000);
	}

	private String popupText(int id) {
		// Empty when no popup is showing or when the view is missing or not a TextView, so callers
		// can use contains at any time.
		View v = StartupFlow.popup() != null && StartupFlow.popup().isShowing() ? StartupFlow.popupView().findViewById(id) : null;
		return v instanceof TextView ? ((TextView) v).getText().toString() : "";
	}

	@Test
	public void menuShowsTheSectionsTheTickerAndThePlatformBonus() {
		Gallery gallery = (Gallery) main.findViewById(R.id.gallery);
		// The gallery has one item per mission count.
		assertEquals(MissionUtil.getMissionCounts().size(), gallery.getAdapter().getCount());
		Wait.forSure("world message", () -> {
			View shown = ((TextSwitcher) main.findViewById(R.id.tvWorldMsg)).getCurrentView();
			// a server's title (the ticker's index runs on through the process, so either one)
			return shown instanceof TextView && java.util.Arrays.asList("系统公告", "比赛快讯").contains(((TextView) shown).getText().toString());
		}, 10000);
		Wait.forSure("platform bonus", () -> popupText(R.id.tvMsg).contains("金币"), 10000);
		Wait.forSure("recommended stocks", () -> AppState.stocks != null && !AppState.stocks.isEmpty(), 10000);
		assertEquals("宁德时代", ((Stock) AppState.stocks.get(0)).getStockName()); // today's best riser
		// Confirming the bonus marks it as claimed in preferences.
		Tap.on(StartupFlow.popupView().findViewById(R.id.btnOK));
		assertTrue(Preferences.getSecretBoolean2("platformBonusGot", false));
	}

	/** 提交 sends nothing until a problem and a risk are ticked. */
	@Test
	public void questionnaireIsSubmittedAndCloses() {
		View questionnaire = main.findViewById(R.id.flQuestionnaire);
		assertEquals(View.VISIBLE, questionnaire.getVisibility());
		Wait.forSure("platform bonus", () -> popupText(R.id.tvMsg).contains("金币"), 10000);
		// The bonus dialog is closed so the taps reach the questionnaire beneath it.
		Tap.on(StartupFlow.popupView().findViewById(R.id.btnClose));
		Tap.on(main.findViewById(R.id.btnEnter));
		assertEquals(View.GONE, questionnaire.findViewById(R.id.llLoading).getVisibility()); // nothing sent
		Tap.on(main.findViewById(R.id.cbProblem1));
		Tap.on(main.findViewById(R.id.cbRisk2));
		Tap.on(main.findViewById(R.id.btnEnter));
		Wait.forSure("questionnaire closed", () -> questionnaire.getVisibility() != View.VISIBLE, 10000);
		// The two ticks are sent as the answer "0,1".
		assertTrue(TestServer.state().contains("\"answer\":\"0,1\""));
	}

	@Test
	public void musicToggleAndQuitDialog() {
		Wait.forSure("platform bonus", () -> popupText(R.id.tvMsg).contains("金币"), 10000);
		Tap.on(StartupFlow.popupView().findViewById(R.id.btnClose));
		// The box is not checked while music plays, so clicking it turns music off in the
		// preferences.
		StartupFlow.click(main.findViewById(R.id.cbMusic));
		assertFalse(Preferences.getBooleanPreference(1, "music", true));
		// A down and an up make one full back press, which opens the quit dialog instead of
		// closing.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Wait.forSure("quit dialog", () -> StartupFlow.popupView().findViewById(R.id.btnOk) != null && StartupFlow.popup().isShowing(), 5000);
	}

	@Test
	public void aMinuteOnTheMenuWithMusicKeepsTheMainQueueSmall() {
		// Unchecked means music is on, as this test needs.
		assertFalse(((CheckBox) main.findViewById(R.id.cbMusic)).isChecked()); // music on
		ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
		// 60 s of the looper's clock, 1 s a step (a short wall time): the queue must not grow with the looping music
		for (int s = 0; s < 60; s++) {
			// Advances the main looper's clock by one second and runs what falls due, without
			// waiting in real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// The bound of 100 is checked after every second, so growth is caught when it starts.
			assertTrue("main queue after " + s + " s: " + queue.internalGetSize(), queue.internalGetSize() < 100);
		}
	}
}
