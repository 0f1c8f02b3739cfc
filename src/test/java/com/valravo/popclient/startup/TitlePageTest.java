/*
 * Covers the paths out of the title page. A fresh install must show a tip and progress, then the
 * terms popup. Agreeing must reach the main menu with the start-up bonus toast, and the server
 * must record the device id the app stored. Returning members go to the main menu or to the login
 * screen, depending on the auto-login flag and on whether the stored password is accepted.
 */
package com.valravo.popclient.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.CourseActivity;
import com.valravo.popclient.activity.LogInActivity;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The title page (CourseActivity): progress and tips, then device registration or auto-login, then the main menu or the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TitlePageTest {

	@Test
	public void freshDeviceRegistersByItsIdAndEntersTheMenuWithTheWelcome() throws Exception {
		Member.freshInstall();
		AppHost host = AppHost.launch();
		CourseActivity course = host.waitFor(CourseActivity.class, 5000);
		TextView tip = (TextView) course.findViewById(R.id.tvReasonable);
		// Both the tip and the terms popup are awaited in one condition, because the popup can
		// appear before the tip text is set.
		host.until(() -> tip.getText().length() > 0 && StartupFlow.popup() != null && StartupFlow.popup().isShowing()
				&& StartupFlow.popupView().findViewById(R.id.cbAgress) != null, 20000);
		assertTrue(tip.getText().length() > 0);
		// The progress bar has moved by the time the popup shows.
		assertTrue(((ProgressBar) course.findViewById(R.id.progress)).getProgress() > 0);
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.cbAgress));
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.btnAgree));
		host.waitFor(MainActivity.class, 30000);
		assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.start_up_bonus)));
		// The id is read from the preferences the app wrote, so the check does not depend on its
		// value.
		String id = Preferences.getStringPreference(1, "macAddress", "");
		// The server's record holds that id under mac, showing the device registered by it.
		assertTrue(TestServer.state().contains("\"mac\":\"" + id + "\""));
	}

	@Test
	public void returningMemberLogsInWithStoredPhoneAndPassword() {
		// Stored phone and password with auto-login on reach the main menu without the login
		// screen.
		Member.returning(StartupFlow.MEMBER, "123456", true);
		AppHost.launch().waitFor(MainActivity.class, 30000);
	}

	@Test
	public void autoLoginOffOpensTheLoginScreen() {
		Member.returning(StartupFlow.MEMBER, "123456", false);
		LogInActivity login = AppHost.launch().waitFor(LogInActivity.class, 20000);
		// With auto-login off, the login screen is prefilled with the stored phone.
		assertEquals(StartupFlow.MEMBER, ((TextView) login.findViewById(R.id.etTelNum)).getText().toString());
	}

	@Test
	public void failedAutoLoginOpensTheLoginScreen() {
		// A stored password the server refuses makes auto-login fall back to the login screen.
		Member.returning(StartupFlow.MEMBER, "wrong1", true);
		AppHost.launch().waitFor(LogInActivity.class, 20000);
	}
}
