package com.valravo.popclient.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The steps the personal-centre and store tests share: the member's login and a section page as the main menu opens it. */
final class StoreFlow {

	private StoreFlow() {
	}

	/** Seed state, then a start as member 10001 (see restart). */
	static void login() {
		TestServer.reset();
		restart();
	}

	/** A fresh process's mission cache, then the seed member 10001 logs in as LoginUtil does. */
	static void restart() {
		MissionManager.missions.clear();
		MissionManager.firstTypeMissions.clear();
		MissionManager.secondTypeMissions.clear();
		MissionManager.thirdTypeMissions.clear();
		CryptoProvider.install();
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", "13800000001");
		Preferences.putSecretString2("loginPassword", "123456");
		boolean[] done = { false };
		LoginUtil.getInstance().login(ok -> done[0] = ok);
		Wait.forSure("login", () -> done[0], 10000);
	}

	/** The pager opened on the page of that mission key (3 personal centre, 4 store), loaded as the pager loads it. */
	static <T extends Activity> T page(int key, Class<T> type, int loadedViewId) {
		int page = MissionUtil.getMissionCounts().indexOf(key);
		Robolectric.buildActivity(ViewPagerActivity.class, new Intent().putExtra("position", page)).setup();
		Wait.forSure("page " + key, () -> type.isInstance(ViewPagerActivity.childActivities.get(page))
				&& type.cast(ViewPagerActivity.childActivities.get(page)).findViewById(loadedViewId) != null, 10000);
		return type.cast(ViewPagerActivity.childActivities.get(page));
	}

	/** The seed member's record in the stand-in server now. */
	static JSONObject member() {
		return state().optJSONArray("users").optJSONObject(0);
	}

	static JSONObject store() {
		return state().optJSONObject("store");
	}

	/** A test's own change to the stand-in server: store[key] = json (an object or an array). */
	static void setStore(String key, String json) {
		try {
			Class<?> c = Class.forName("com.valravo.popclient.server.StandInServer", true, ClassLoader.getSystemClassLoader());
			Object server = c.getMethod("start").invoke(null);
			synchronized (server) {
				Object state = c.getField("state").get(server);
				Class<?> object = state.getClass();
				Object store = object.getMethod("getJSONObject", String.class).invoke(state, "store");
				Class<?> type = json.startsWith("[") ? object.getClassLoader().loadClass("org.json.JSONArray") : object;
				object.getMethod("put", String.class, Object.class).invoke(store, key, type.getConstructor(String.class).newInstance(json));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("stand-in server", e);
		}
	}

	private static JSONObject state() {
		try {
			return new JSONObject(TestServer.state());
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The next start of that activity in the system's record (earlier other starts skipped), or null. */
	static Intent started(Class<?> activity) {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
				return next;
			}
		}
		return null;
	}
}
