/*
 * Gets the app into a logged-in state for tests by writing into the app's preferences what an
 * earlier login would have stored, then letting the app's own login or launch code run against the
 * reset server. login() logs in directly; start() goes through the launcher, the title page and
 * auto-login to the main menu via AppHost. openSection() then walks the menu's gallery with
 * synthetic drags and taps. The touch helpers send each gesture with one down time from the root
 * view and let the looper run between moves.
 */
package com.valravo.popclient.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
		// The order matters: the server goes back to its seed, the provider is installed before
		// remember() writes secret preferences that need it, and only then does the login run.
		TestServer.reset();
		CryptoProvider.install();
		remember(PHONE, "123456");
		// The callback stores its result in a one-element array the lambda can write to; a failed
		// login (false) looks the same as no answer and ends in the 10 s timeout.
		boolean[] done = { false };
		LoginUtil.getInstance().login(ok -> done[0] = ok);
		Wait.forSure("login", () -> done[0], 10000);
	}

	/** A new install in a new process: the app's static state as a fresh start has it. */
	public static void freshInstall() {
		CryptoProvider.install();
		TestServer.reset();
		// Static fields outlive a test in one class loader, so each flag the app sets while
		// logging in or loading is put back by hand.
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
		// Marks the member as not new, so the title page takes the returning path.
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
		// Every seed member here uses the same password.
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

	/**
	 * Skips the questionnaire if the menu asks it, drags the main menu's gallery until the entry of that mission key
	 * (0 market … 7 ask stock) stands in its middle, taps it and returns the section's page once shown.
	 */
	public static <T extends Activity> T openSection(AppHost host, int key, Class<T> page) {
		// Fails the test if the menu isn't in front within 5 s.
		MainActivity menu = host.waitFor(MainActivity.class, 5000);
		View questionnaire = menu.findViewById(R.id.flQuestionnaire);
		if (questionnaire.getVisibility() == View.VISIBLE) {
			Tap.on(menu.findViewById(R.id.cbFuck)); // 跳过
			Tap.on(menu.findViewById(R.id.btnEnter));
			Wait.forSure("questionnaire closed", () -> questionnaire.getVisibility() != View.VISIBLE, 10000);
		}
		Gallery gallery = (Gallery) menu.findViewById(R.id.gallery);
		// The gallery's items follow the order of MissionUtil.getMissionCounts(), so the key's
		// index there is its position.
		int position = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(key));
		// One drag per item, toward the target, until the gallery selects it.
		while (gallery.getSelectedItemPosition() != position) {
			drag(gallery, gallery.getSelectedItemPosition() + (gallery.getSelectedItemPosition() < position ? 1 : -1));
		}
		Tap.on(gallery.getSelectedView());
		host.waitFor(ViewPagerActivity.class, 10000);
		String tag = page.getSimpleName() + " "; // the pages' own TAGs
		// The result is not checked: if the page doesn't appear within 10 s, cast(null) returns
		// null instead of failing.
		host.until(() -> page.isInstance(ViewPagerActivity.findActivity(tag)), 10000);
		return page.cast(ViewPagerActivity.findActivity(tag));
	}

	/**
	 * A finger's slow drag across the gallery until the next item (at position) stands just in its middle, then lifted at rest:
	 * the gallery neither flings nor settles (its settling scroller runs on the paused clock, which idling never advances).
	 */
	private static void drag(Gallery gallery, int position) {
		View root = gallery.getRootView();
		int[] at = new int[2];
		gallery.getLocationInWindow(at);
		// Moving to a later item needs the finger to go left (negative step), an earlier one
		// right.
		int step = gallery.getSelectedItemPosition() < position ? -20 : 20;
		// The finger starts 8 steps (160 px) off centre against the drag, e.g. moving forward in a
		// gallery at 0 with width 800: x = 400 + 160 = 560, which leaves it room to travel.
		int x = at[0] + gallery.getWidth() / 2 - 8 * step, y = at[1] + gallery.getHeight() / 2;
		long down = SystemClock.uptimeMillis();
		touch(root, down, MotionEvent.ACTION_DOWN, x, y);
		// At most 200 moves, each followed by 20 ms of looper time so the gallery lays out.
		for (int n = 0; n < 200; n++) {
			View shown = gallery.getSelectedView();
			// Pixels between the selected item's centre and the gallery's centre; 0 means it
			// stands exactly in the middle.
			int offset = shown.getLeft() + shown.getWidth() / 2 - gallery.getWidth() / 2;
			if (gallery.getSelectedItemPosition() == position && offset == 0) {
				break;
			}
			// Moves by step until the selection changes to position, then by -offset to put that
			// item's centre on the gallery's.
			x += gallery.getSelectedItemPosition() != position ? step : -offset;
			touch(root, down, MotionEvent.ACTION_MOVE, x, y);
			Wait.idle(20);
		}
		// Holding still for 200 ms before lifting drops the velocity, so the up starts no fling.
		Wait.idle(200);
		touch(root, down, MotionEvent.ACTION_UP, x, y);
	}

	/** A finger's slow drag across the view's middle by dx, dy, held still before it lifts (no fling). */
	public static void drag(View view, int dx, int dy) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Starts half the drag before the middle so that it ends half past it: width 400 and dx
		// 100 run x from 150 to 250, plus the view's left.
		float x = at[0] + (view.getWidth() - dx) / 2f, y = at[1] + (view.getHeight() - dy) / 2f;
		long down = SystemClock.uptimeMillis();
		touch(view.getRootView(), down, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++) {
			// Ten equal moves; dx * i / 10 is integer division, so for dx 15 the first move is 1
			// px and the last exactly 15.
			touch(view.getRootView(), down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
			Wait.idle(20);
		}
		Wait.idle(200);
		touch(view.getRootView(), down, MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	private static void touch(View root, long down, int action, float x, float y) {
		// All events of a gesture share its down time; each takes the current uptime as its event
		// time.
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		root.dispatchTouchEvent(e);
		e.recycle();
	}

	private static void remember(String phone, String password) {
		// These secret preferences need the Crypto provider installed first.
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", phone);
		Preferences.putSecretString2("loginPassword", password);
	}
}
