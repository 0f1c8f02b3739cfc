/*
 * Shared steps for the market tests. start opens the market section, page key 0, as a given seed
 * member and waits until its list has rows. popup reads Robolectric's latest popup window. click
 * taps views one after another; unlike GameFlow.click it does not wait for a loading overlay, so
 * callers wait on the result themselves.
 */
package com.valravo.popclient.market;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.robolectric.RuntimeEnvironment;

/** The steps every market test takes: the start as a member and the main menu's market. */
final class MarketFlow {

	private MarketFlow() {
	}

	/** From the start: the returning member 13800000001 on the main menu taps the market, once its index list is loaded. */
	static MarketActivity start() {
		return start(Member.PHONE);
	}

	/** As start(), as the seed member with this phone (…01 has 5000 gold, …02 has 50). */
	static MarketActivity start(String phone) {
		MarketActivity m = Member.openSection(Member.start(phone), 0, MarketActivity.class);
		// listView is checked for null first because it stays unset until the page builds its
		// view, as refreshBeforeThePageIsShown shows.
		Wait.forSure("market page", () -> m.listView != null && m.listView.getCount() > 0, 15000);
		return m;
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps each view of those ids where it shows. */
	static void click(View root, int... ids) {
		for (int id : ids) {
			// There is no wait between taps here, so a tap can land while an earlier one is still
			// loading.
			Tap.on(root.findViewById(id));
		}
	}
}
