/*
 * Shared helpers for the startup tests. newDevice runs a fresh install through the terms popup and
 * returns the main menu. The popup helpers always read the latest popup window Robolectric
 * recorded, so they are only right while the popup of interest is the newest one. Clicks go
 * through Tap.onceLaidOut.
 */
package com.valravo.popclient.startup;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;

import org.robolectric.RuntimeEnvironment;

/** The steps the start-up tests share: a fresh server and, for a returning user, what an earlier start stored. */
final class StartupFlow {

	/**
	 * The phone the returning-member tests store and log in with.
	 */
	static final String MEMBER = "13800000001";

	private StartupFlow() {
	}

	/** A fresh install from the launcher: the terms agreed, the device registers by its id; the main menu. */
	static MainActivity newDevice() {
		Member.freshInstall();
		AppHost host = AppHost.launch();
		// The terms popup is told apart by its cbAgress box, and the title page may take up to 20
		// seconds to show it.
		host.until(() -> popup() != null && popup().isShowing() && popupView().findViewById(R.id.cbAgress) != null, 20000);
		// The box is ticked before Agree is pressed.
		click(popupView().findViewById(R.id.cbAgress));
		click(popupView().findViewById(R.id.btnAgree));
		return host.waitFor(MainActivity.class, 30000);
	}

	static PopupWindow popup() {
		// Whatever popup opened last, even if it was already dismissed.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static View popupView() {
		return popup().getContentView();
	}

	static void click(View view) {
		// Waits for layout before tapping, for views in popups that have not been measured yet.
		Tap.onceLaidOut(view);
	}
}
