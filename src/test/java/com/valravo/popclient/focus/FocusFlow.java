package com.valravo.popclient.focus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps: seed member 10001 logs in as LoginUtil does, then the pager opens a section as the main menu does. */
final class FocusFlow {

	private FocusFlow() {
	}

	static void login() {
		com.valravo.popclient.support.Member.login();
		AppState.isMember = true; // as the main menu (CourseActivity) reads it from the preferences
		// the stock keyboard's table, which the title page (StockCodeCallback) loads
		ServerApi.getInstance().fetchUserInfo((list, code) -> AppState.messages = (java.util.List) list);
		Wait.forSure("stock table", () -> AppState.messages != null && !AppState.messages.isEmpty(), 10000);
	}

	/** The pager on the page of that mission key (5 focus, 7 ask stock), once the page has laid out loadedViewId. */
	static <T extends Activity> T page(int key, Class<T> type, int loadedViewId) {
		int page = MissionUtil.getMissionCounts().indexOf(key);
		Robolectric.buildActivity(ViewPagerActivity.class, new Intent().putExtra("position", page)).setup();
		Wait.forSure("page " + key, () -> type.isInstance(ViewPagerActivity.childActivities.get(page))
				&& type.cast(ViewPagerActivity.childActivities.get(page)).findViewById(loadedViewId) != null, 10000);
		return type.cast(ViewPagerActivity.childActivities.get(page));
	}

	static JSONObject state() throws Exception {
		return new JSONObject(TestServer.state());
	}

	/** The seed member's balance of that coin in the stand-in server now. */
	static long coins(String coin) {
		try {
			return state().getJSONArray("users").getJSONObject(0).getLong(coin);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The next start of that activity in the system's record, or null. */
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
