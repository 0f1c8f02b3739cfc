/*
 * Shared state and steps for the personal-centre and recharge tests. login clears the process-wide
 * caches, starts the seed member and waits for the platform bonus popup, leaving it open. host is
 * shared by page and by the tests. member and store parse the server state again on each call,
 * while setStore writes into the live server through reflection. restart repeats the cache reset
 * and logs in again through LoginUtil without a new launch.
 */
package com.valravo.popclient.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.LoginUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The steps the personal-centre and store tests share: the member's start and a section opened from the main menu. */
final class StoreFlow {

	private StoreFlow() {
	}

	/**
	 * Set by login and read by page and by RechargeTest, so login must run first.
	 */
	static AppHost host;

	/** Seed state, then the returning member 10001 starts the app up to the main menu, which pays the platform bonus (100 gold: 5100). */
	static void login() {
		// Clearing first means caches filled by an earlier test in this JVM do not leak into the
		// start.
		fresh();
		host = Member.start();
		// The bonus dialog's OK is left alone (it goes on to the update check).
		Wait.forSure("platform bonus", () -> popup() != null && popup().isShowing()
				&& ((TextView) popup().getContentView().findViewById(R.id.tvMsg)).getText().toString().contains("新人奖励"), 10000);
	}

	/** The next day's start on the same server state: fresh caches, and the member logs in again as LoginUtil does. */
	static void restart() {
		fresh();
		relogin();
	}

	private static void relogin() {
		boolean[] done = { false };
		// LoginUtil reports the outcome to the callback, and only a successful login ends the
		// wait.
		LoginUtil.getInstance().login(ok -> done[0] = ok);
		Wait.forSure("login", () -> done[0], 10000);
	}

	/** What a new process starts with: no mission cache, no push (id 6) subtitle (it replaces the recharge success dialog), no last tap (ClickThrottle). */
	private static void fresh() {
		// These static mission lists outlive activities, so each is emptied the way a new process
		// would start.
		MissionManager.missions.clear();
		MissionManager.firstTypeMissions.clear();
		MissionManager.secondTypeMissions.clear();
		MissionManager.thirdTypeMissions.clear();
		MyApp.setSubtitle(null);
		// Zero clears the last tap time, so the first tap is not dropped by the throttle.
		MyApp.lastClickTime = 0;
	}

	/** The section of that mission key (3 personal centre, 4 store) tapped on the main menu (an open section is left first), once loadedViewId is laid out. */
	static <T extends Activity> T page(int key, Class<T> type, int loadedViewId) {
		// An open section is finished first, so openSection taps the main menu instead of the
		// pager.
		if (host.front() instanceof ViewPagerActivity) {
			host.front().finish();
		}
		T page = Member.openSection(host, key, type);
		Wait.forSure("page " + key, () -> page.findViewById(loadedViewId) != null, 10000);
		return page;
	}

	/** The seed member's record in the stand-in server now. */
	static JSONObject member() {
		// The seed member is the first user in the list.
		return state().optJSONArray("users").optJSONObject(0);
	}

	static JSONObject store() {
		return state().optJSONObject("store");
	}

	/** A test's own change to the stand-in server: store[key] = json (an object or an array). */
	static void setStore(String key, String json) {
		try {
			// The server class is loaded through the system class loader, outside Robolectric's
			// sandbox, so its org.json types differ from the test's and every call goes through
			// reflection.
			Class<?> c = Class.forName("com.valravo.popclient.server.StandInServer", true, ClassLoader.getSystemClassLoader());
			Object server = c.getMethod("start").invoke(null);
			// Locks the server instance, so the change is not made while the server's own code, if
			// it locks the same object, is reading the state.
			synchronized (server) {
				Object state = c.getField("state").get(server);
				Class<?> object = state.getClass();
				Object store = object.getMethod("getJSONObject", String.class).invoke(state, "store");
				// Text that starts with [ becomes a JSONArray loaded from the server's loader, and
				// anything else becomes a JSONObject of the same class as state.
				Class<?> type = json.startsWith("[") ? object.getClassLoader().loadClass("org.json.JSONArray") : object;
				object.getMethod("put", String.class, Object.class).invoke(store, key, type.getConstructor(String.class).newInstance(json));
			}
		} catch (ReflectiveOperationException e) {
			// Any reflection failure fails the test with this message.
			throw new IllegalStateException("stand-in server", e);
		}
	}

	private static JSONObject state() {
		try {
			// Each call parses the current state text into a new object, so changes to the result
			// never reach the server.
			return new JSONObject(TestServer.state());
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static PopupWindow popup() {
		// The newest popup Robolectric recorded, even if it has been dismissed.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

}
