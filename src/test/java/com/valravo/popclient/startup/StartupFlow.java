package com.valravo.popclient.startup;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.valravo.popclient.api.AppState;
import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.ServerParams;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.AppUpdater;
import com.valravo.popclient.util.Preferences;

import org.robolectric.RuntimeEnvironment;

/** The steps the start-up tests share: a fresh server and, for a returning user, what an earlier start stored. */
final class StartupFlow {

	static final String MEMBER = "13800000001";

	private StartupFlow() {
	}

	/** A new install in a new process: the app's static state as a fresh start has it. */
	static void freshInstall() {
		CryptoProvider.install();
		TestServer.reset();
		AppState.loggedIn = false;
		AppState.refreshing = false;
		MissionUtil.refreshing = false;
		MissionUtil.missionsLoaded = false;
		ServerParams.params = null;
	}

	/** What a member's earlier start left: not fresh, auto-login as set, phone and password. */
	static void returningMember(String phone, String password, boolean autoLogin) {
		freshInstall();
		// an earlier start of this version stored it (else the title page resets the preferences as after an upgrade)
		Preferences.putStringPreference("version", AppUpdater.getCurrentVersionName());
		Preferences.putSecretBoolean2("thisGuyIsFresh", false);
		Preferences.putBooleanPreference(0, "isAutoLogin", autoLogin);
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", phone);
		Preferences.putSecretString2("loginPassword", password);
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static View popupView() {
		return popup().getContentView();
	}

	static void click(View view) {
		view.performClick();
		Wait.idle(100);
	}
}
