package com.valravo.popclient.market;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The steps every market test takes: a member's login (LoginUtil) and the market page as the main menu opens it. */
final class MarketFlow {

	private MarketFlow() {
	}

	/** Seed state, then logs in as the seed member with this phone (…01 has 5000 gold, …02 has 50). */
	static void login(String phone) {
		TestServer.reset();
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", phone);
		Preferences.putSecretString2("loginPassword", "123456");
		boolean[] done = { false };
		LoginUtil.getInstance().login(ok -> done[0] = ok);
		Wait.forSure("login", () -> done[0], 10000);
	}

	/** The main menu's market button (MainActivity.openPage): the pager on page key 0, once its index list is loaded. */
	static MarketActivity market() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
				.putExtra("position", MissionUtil.getMissionCounts().indexOf(0));
		Robolectric.buildActivity(ViewPagerActivity.class, intent).setup();
		MarketActivity[] m = { null };
		Wait.forSure("market page", () -> (m[0] = (MarketActivity) ViewPagerActivity.childActivities.get(ViewPagerActivity.tabMarket)) != null
				&& m[0].listView != null && m[0].listView.getCount() > 0, 15000);
		return m[0];
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void click(View root, int... ids) {
		for (int id : ids) {
			root.findViewById(id).performClick();
			Wait.idle(50);
		}
	}
}
