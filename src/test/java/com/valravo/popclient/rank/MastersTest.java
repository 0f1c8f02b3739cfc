package com.valravo.popclient.rank;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.thumb.NewThumbActivity;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the master's permission and quota (packs on sale or checking count against it); a non-master gets the overlay. */
@RunWith(RobolectricTestRunner.class)
public class MastersTest {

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

	static NewThumbActivity factory(String phone) {
		login(phone);
		ViewPagerActivity.childActivities = new java.util.HashMap();
		org.robolectric.android.controller.ActivityController<NewThumbActivity> c = Robolectric.buildActivity(NewThumbActivity.class).create().start();
		NewThumbActivity a = (NewThumbActivity) ViewPagerActivity.childActivities.get(MissionUtil.getMissionCounts().indexOf(6));
		a.onChildLoaded();
		c.resume();
		return a;
	}

	@Test
	public void masterHasQuotaLeft() {
		Settings.currentMode = -1;
		NewThumbActivity a = factory("13800000001");
		// quota 3; the seed's packs on sale and checking count, the refused one doesn't
		Wait.forSure("quota", () -> Settings.currentMode == 1, 10000);
		assertEquals(View.GONE, a.findViewById(R.id.rlPermission).getVisibility());
	}

	@Test
	public void nonMasterSeesOverlay() {
		Settings.enabled = true;
		NewThumbActivity a = factory("13800000002");
		Wait.forSure("permission", () -> !Settings.enabled, 10000);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rlPermission).getVisibility());
	}
}
