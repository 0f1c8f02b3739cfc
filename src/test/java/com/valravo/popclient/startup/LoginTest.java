/*
 * Tests the login screen, reached after Member.returning turns auto-login off and the app
 * launches. setUp leaves the screen with the member's phone in place, so the tests type only a
 * password, or use the device-login and forgotten-password links. Success is judged by
 * MainActivity coming to the front, failure by a toast while the login screen stays in front.
 */
package com.valravo.popclient.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.LogInActivity;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.Preferences;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The login screen (LogInActivity), reached as the title page leaves for it when auto-login is off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginTest {

	private AppHost host;
	private LogInActivity login;

	@Before
	public void setUp() {
		// The false stops the title page from logging in by itself, so it leaves for the login
		// screen.
		Member.returning(StartupFlow.MEMBER, "123456", false);
		host = AppHost.launch();
		login = host.waitFor(LogInActivity.class, 20000);
	}

	private void type(int id, String text) {
		((EditText) login.findViewById(id)).setText(text);
	}

	@Test
	public void phoneAndPasswordOpenTheMenu() {
		// Cleared first, so the assertion below shows that the login set it.
		Preferences.putSecretBoolean2("isMember", false);
		type(R.id.etPassword, "123456");
		StartupFlow.click(login.findViewById(R.id.btnLogin));
		host.waitFor(MainActivity.class, 30000);
		assertTrue(Preferences.getSecretBoolean2("isMember", false));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() {
		type(R.id.etPassword, "000000");
		StartupFlow.click(login.findViewById(R.id.btnLogin));
		Wait.forSure("message", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
		// One more step, so that a screen change coming after the toast would have happened before
		// the front activity is checked.
		host.step();
		assertTrue(host.front() instanceof LogInActivity);
	}

	@Test
	public void deviceLoginOpensTheMenu() throws Exception {
		// a device that registered as a tourist on an earlier start
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("popclient.net") + ".10/user/registerTourist").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write("mac=AABBCCDDEEFF&appKey=popclient".getBytes("UTF-8"));
		// HttpURLConnection sends the request when the response is asked for, so the stream is
		// opened and closed here.
		c.getInputStream().close();
		Preferences.putStringPreference("macAddress", "AABBCCDDEEFF");
		StartupFlow.click(login.findViewById(R.id.tvMacLogin));
		host.waitFor(MainActivity.class, 30000);
	}

	@Test
	public void forgottenPasswordSetsANewOne() throws Exception {
		StartupFlow.click(login.findViewById(R.id.tvForgetPwd));
		EditText phone = (EditText) StartupFlow.popupView().findViewById(R.id.etTelNum);
		// The dialog comes with the member's phone already filled in.
		assertEquals(StartupFlow.MEMBER, phone.getText().toString());
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.btnUCode));
		// The server keeps sent codes in its state; a quoted code after the phone means one was
		// issued.
		Wait.forSure("sms code", () -> TestServer.state().contains(StartupFlow.MEMBER + "\":\""), 10000);
		String code = new JSONObject(TestServer.state()).getJSONObject("smsCodes").getString(StartupFlow.MEMBER);
		((EditText) StartupFlow.popupView().findViewById(R.id.etUCode)).setText(code);
		((EditText) StartupFlow.popupView().findViewById(R.id.etPassword)).setText("654321");
		((EditText) StartupFlow.popupView().findViewById(R.id.etPasswordReassure)).setText("654320");
		// 654321 against 654320 is refused with a toast straight away, with no wait, and the
		// dialog stays open.
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.btnOk));
		assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
		((EditText) StartupFlow.popupView().findViewById(R.id.etPasswordReassure)).setText("654321");
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.btnOk));
		Wait.forSure("dialog closed", () -> !StartupFlow.popup().isShowing(), 10000);
		// Only the new password can now open the menu.
		type(R.id.etPassword, "654321");
		StartupFlow.click(login.findViewById(R.id.btnLogin));
		host.waitFor(MainActivity.class, 30000);
	}
}
