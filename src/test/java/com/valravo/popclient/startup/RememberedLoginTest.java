/*
 * Shows that a login typed on the login screen is saved encrypted in the shared preferences,
 * decoded again by Preferences, and used by a later start. The member starts with nothing stored
 * and auto-login off, so the first launch stops at the login screen. After the login the raw
 * preference is compared with the plain phone, and auto-login is then switched on for a second
 * launch that must reach the main menu without any input.
 */
package com.valravo.popclient.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.widget.EditText;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.LogInActivity;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The secret preferences (util/Preferences via AesCrypto) keep a login across starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RememberedLoginTest {

	@Test
	public void aLoginIsRememberedForTheNextStart() {
		// Empty phone and password with auto-login off, so the start can only end at the login
		// screen.
		Member.returning("", "", false);
		AppHost host = AppHost.launch();
		LogInActivity login = host.waitFor(LogInActivity.class, 20000);
		((EditText) login.findViewById(R.id.etTelNum)).setText(StartupFlow.MEMBER);
		((EditText) login.findViewById(R.id.etPassword)).setText("123456");
		// The click waits until the button is laid out.
		StartupFlow.click(login.findViewById(R.id.btnLogin));
		host.waitFor(MainActivity.class, 30000);

		// stored encrypted, read back plain
		String raw = RuntimeEnvironment.getApplication().getSharedPreferences("ApplicationPreferences", Context.MODE_PRIVATE)
				.getString("loginPhone", "");
		// The raw stored value must differ from the phone, so it is not kept as plain text.
		assertNotEquals(StartupFlow.MEMBER, raw);
		assertEquals(StartupFlow.MEMBER, Preferences.getSecretString2("loginPhone", ""));

		// With auto-login set, the next launch logs in by itself from the stored phone and
		// password.
		Preferences.putBooleanPreference(0, "isAutoLogin", true);
		AppHost.launch().waitFor(MainActivity.class, 30000);
	}
}
