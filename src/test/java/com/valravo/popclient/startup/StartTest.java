/*
 * Checks the launcher's first screen after Member.freshInstall(). With a network, HomeActivity
 * shows a bitmap background and then CourseActivity comes up. Without one, a dialog with an open
 * button leads to the system settings, and the app stays on HomeActivity after returning until a
 * network is set, then moves on to CourseActivity.
 */
package com.valravo.popclient.startup;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.CourseActivity;
import com.valravo.popclient.activity.HomeActivity;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The launcher's splash (HomeActivity): the title image, then the title page once a network is there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

	@Before
	public void setUp() {
		Member.freshInstall();
	}

	@Test
	public void splashShowsTitleThenAsksForTitlePage() {
		AppHost host = AppHost.launch();
		HomeActivity home = (HomeActivity) host.front();
		// The background must already be a bitmap when launch returns, before the wait for the
		// next page.
		assertTrue(home.findViewById(R.id.rlContainer).getBackground() instanceof BitmapDrawable);
		host.waitFor(CourseActivity.class, 5000);
	}

	/** Without a network the no-connection dialog opens the settings; back from them, the splash waits (the app still runs) until a network comes. */
	@Test
	public void withoutNetworkShowsTheNoConnectionDialogThenWaitsForOne() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		AppHost host = AppHost.launch();
		Wait.forSure("no-connection dialog", () -> StartupFlow.popup() != null && StartupFlow.popup().isShowing()
				&& StartupFlow.popupView().findViewById(R.id.btnOpen) != null, 5000);
		// One host step with the dialog up must start no activity and must leave HomeActivity in
		// front.
		host.step();
		assertTrue(host.front() instanceof HomeActivity);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.btnOpen));
		Intent settings = AppHost.startedForResult(host.front(), i -> "android.settings.SETTINGS".equals(i.getAction()));
		// Settings is answered with RESULT_CANCELED and no data; until() with an always-false
		// predicate just runs the host for 2 s.
		shadowOf(host.front()).receiveResult(settings, Activity.RESULT_CANCELED, null);
		host.until(() -> false, 2000);
		assertTrue(host.front() instanceof HomeActivity);
		// Only once a connected Wi-Fi network is set may the waiting splash go on to
		// CourseActivity.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		host.waitFor(CourseActivity.class, 5000);
	}
}
