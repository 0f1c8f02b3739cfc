/*
 * Shared steps for the focus-package tests: start logs the seed member in and closes the start-up
 * update popup, and page opens a section from the main menu. start stores the AppHost that page
 * later uses to find the front activity and open sections, so start must run first in every test.
 * state and coins read the server's JSON state; popup returns the application's latest popup
 * window.
 */
package com.valravo.popclient.focus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.Preferences;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Shared steps: the returning seed member 10001 starts the app and opens a section from the main menu. */
final class FocusFlow {

	/**
	 * Set only by start; page uses it, so calling page before start throws NullPointerException.
	 */
	private static AppHost host;

	private FocusFlow() {
	}

	/** Auto-login from the launcher to the main menu. */
	static void start() {
		// Set before Member.start so the flag is already stored when start-up reads it.
		Preferences.putSecretBoolean2("platformBonusGot", true); // claimed on an earlier start: no bonus dialog
		host = Member.start();
		// the start-up ends in the update offer (the stand-in has a newer version), closed as a member would
		Wait.forSure("update offer", () -> popup() != null && popup().getContentView().findViewById(R.id.tvMsg) != null, 10000);
		// The close button is found in that same latest popup and tapped.
		Tap.on(popup().getContentView().findViewById(R.id.btnClose));
	}

	/** The section of that mission key (5 focus, 7 ask stock) tapped on the main menu (an open section is left first), once it has laid out loadedViewId. */
	static <T extends Activity> T page(int key, Class<T> type, int loadedViewId) {
		// Only a ViewPagerActivity in front is finished; any other front activity stays where it
		// is while the section opens.
		if (host.front() instanceof ViewPagerActivity) {
			host.front().finish();
		}
		T page = Member.openSection(host, key, type);
		// The section counts as loaded only once the given view exists, for example gvVideoList
		// for key 5.
		Wait.forSure("page " + key, () -> page.findViewById(loadedViewId) != null, 10000);
		return page;
	}

	static JSONObject state() throws Exception {
		return new JSONObject(TestServer.state());
	}

	/** The seed member's balance of that coin in the stand-in server now. */
	static long coins(String coin) {
		try {
			// users[0] is the seed member; coin names a balance field such as gold or silver.
			return state().getJSONArray("users").getJSONObject(0).getLong(coin);
		} catch (Exception e) {
			// The checked exception is wrapped so coins can be called inside Wait.forSure lambdas,
			// which declare no throws.
			throw new IllegalStateException(e);
		}
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

}
