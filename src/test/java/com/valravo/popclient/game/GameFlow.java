/*
 * Drives the shared start of the game tests. login resets the test server's state, installs the
 * crypto provider, stores the member's login in secret preferences and runs LoginUtil's login
 * until its callback reports success. section then starts the app as that same member and opens
 * the game page. The phone passed to login is kept in a static field that section reuses, so login
 * must run before section in each test. popup reads Robolectric's latest popup window, and click
 * taps views while waiting out the loading overlay between taps.
 */
package com.valravo.popclient.game;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.valravo.popclient.R;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import org.robolectric.RuntimeEnvironment;

/** The steps every game test takes: the member's login (LoginUtil) and the section page. */
final class GameFlow {

	private GameFlow() {
	}

	/** Seed state, then logs in as the seed member 10001 the way LoginUtil does for a member. */
	static void login() {
		login("13800000001");
	}

	/** Seed state, then logs in as the seed member with that phone. */
	static void login(String phone) {
		// Kept for section(); until login() has run, the field is null and section() passes null
		// on to Member.start.
		GameFlow.phone = phone;
		// The reset comes before anything else so each test starts from the seed state, not from
		// what an earlier test left on the server.
		TestServer.reset();
		CryptoProvider.install();
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", phone);
		Preferences.putSecretString2("loginPassword", "123456");
		// A one-element array lets the lambda set the result, because a lambda can only capture
		// effectively final locals. A login that reports false leaves it false, so the wait below
		// runs out instead of passing.
		boolean[] done = { false };
		LoginUtil.getInstance().login(ok -> done[0] = ok);
		Wait.forSure("login", () -> done[0], 10000);
	}

	private static String phone;

	/** The game section (page key 1): the member last logged in starts the app and taps it on the main menu. */
	static GameActivity section() {
		Preferences.putSecretBoolean2("platformBonusGot", true); // claimed on an earlier start: no bonus dialog, no extra gold
		AppHost host = Member.start(phone);
		// the start-up ends in the update offer (the stand-in has a newer version), closed as a member would
		Wait.forSure("update offer", () -> popup() != null && popup().getContentView().findViewById(R.id.tvMsg) != null, 10000);
		// The close button is looked up in the latest popup, which the wait above has just
		// confirmed is the offer holding tvMsg.
		Tap.on(popup().getContentView().findViewById(R.id.btnClose));
		// Waiting for lvGameStocks ensures the returned activity has laid out its page before any
		// test reads it.
		GameActivity a = Member.openSection(host, 1, GameActivity.class);
		Wait.forSure("game page loaded", () -> a.findViewById(R.id.lvGameStocks) != null, 10000);
		return a;
	}

	static PopupWindow popup() {
		// Robolectric records each popup window shown and returns the most recent, or null when
		// none has shown yet, which is why callers check for null first.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps each of those views of root in turn, as they show, each once the loading that the one before started has ended. */
	static void click(View root, int... ids) {
		for (int id : ids) {
			Tap.on(root.findViewById(id));
			// Each tap waits for the loading overlay to hide, so the next tap never lands while
			// the previous request is still loading. root must contain llLoading, because
			// getVisibility is called on whatever findViewById returns.
			Wait.forSure("loaded", () -> root.findViewById(R.id.llLoading).getVisibility() != View.VISIBLE, 10000);
		}
	}

}
