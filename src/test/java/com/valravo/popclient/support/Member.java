package com.valravo.popclient.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.ServerParams;
import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.AppUpdater;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import org.robolectric.RuntimeEnvironment;

/** The seed member 13800000001 (password 123456): logged in through the app's own code. */
public final class Member {
	public static final String PHONE = "13800000001";

	private Member() {
	}

	/** Logs in through LoginUtil, as the title page does for a returning member. */
	public static void login() {
		TestServer.reset();
		CryptoProvider.install();
		remember(PHONE, "123456");
		boolean[] done = { false };
		LoginUtil.getInstance().login(ok -> done[0] = ok);
		Wait.forSure("login", () -> done[0], 10000);
	}

	/** A new install in a new process: the app's static state as a fresh start has it. */
	public static void freshInstall() {
		CryptoProvider.install();
		TestServer.reset();
		AppState.loggedIn = false;
		AppState.refreshing = false;
		MissionUtil.refreshing = false;
		MissionUtil.missionsLoaded = false;
		ServerParams.params = null;
		NavController.clearMessages(); // the world messages the ticker cycles
	}

	/** What a member's earlier start left: not fresh, auto-login as set, phone and password. */
	public static void returning(String phone, String password, boolean autoLogin) {
		freshInstall();
		// an earlier start of this version stored it (else the title page resets the preferences as after an upgrade)
		Preferences.putStringPreference("version", AppUpdater.getCurrentVersionName());
		Preferences.putSecretBoolean2("thisGuyIsFresh", false);
		Preferences.putBooleanPreference(0, "isAutoLogin", autoLogin);
		remember(phone, password);
	}

	/** Starts the app from the launcher as the returning member (auto-login on) and waits for the main menu and its start-up dialog. */
	public static AppHost start() {
		return start(PHONE);
	}

	/** As start(), as the seed member with that phone (…02 has 50 gold). */
	public static AppHost start(String phone) {
		returning(phone, "123456", true);
		AppHost host = AppHost.launch();
		host.waitFor(MainActivity.class, 30000);
		// the menu's start-up check ends in a dialog (the platform bonus, or the update offer once that was claimed): a test's own popups come after it
		if (!host.until(() -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tvMsg) != null;
		}, 10000)) {
			fail("no start-up dialog on the main menu");
		}
		return host;
	}

	/** Taps the main menu's entry of that mission key (0 market … 7 ask stock) and returns the section's page once shown. */
	public static <T extends Activity> T openSection(AppHost host, int key, Class<T> page) {
		Gallery gallery = (Gallery) host.waitFor(MainActivity.class, 5000).findViewById(R.id.gallery);
		gallery.performItemClick(null, MissionUtil.getMissionCounts().indexOf(Integer.valueOf(key)), 0);
		host.waitFor(ViewPagerActivity.class, 10000);
		String tag = page.getSimpleName() + " "; // the pages' own TAGs
		host.until(() -> page.isInstance(ViewPagerActivity.findActivity(tag)), 10000);
		return page.cast(ViewPagerActivity.findActivity(tag));
	}

	private static void remember(String phone, String password) {
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", phone);
		Preferences.putSecretString2("loginPassword", password);
	}
}
