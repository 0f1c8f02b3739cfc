package com.valravo.popclient.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The steps every game test takes: the member's login (LoginUtil) and the section page as the pager loads it. */
final class GameFlow {

	private GameFlow() {
	}

	/** Seed state, then logs in as the seed member 10001 the way LoginUtil does for a member. */
	static void login() {
		login("13800000001");
	}

	/** Seed state, then logs in as the seed member with that phone. */
	static void login(String phone) {
		TestServer.reset();
		CryptoProvider.install();
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", phone);
		Preferences.putSecretString2("loginPassword", "123456");
		boolean[] done = { false };
		LoginUtil.getInstance().login(ok -> done[0] = ok);
		Wait.forSure("login", () -> done[0], 10000);
	}

	/** The pager opened on page key 1 (the game section), as the main menu opens it. */
	static GameActivity section() {
		int page = com.valravo.popclient.state.MissionUtil.getMissionCounts().indexOf(1);
		Robolectric.buildActivity(ViewPagerActivity.class, new Intent().putExtra("position", page)).setup();
		Wait.forSure("game page loaded", () -> ViewPagerActivity.childActivities.get(page) instanceof GameActivity
				&& ((GameActivity) ViewPagerActivity.childActivities.get(page)).findViewById(R.id.lvGameStocks) != null, 10000);
		return (GameActivity) ViewPagerActivity.childActivities.get(page);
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

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
	}
}
