package com.valravo.popclient.rank;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.thumb.NewThumbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The master's permission and quota (packs on sale or checking count against it); a non-master gets the overlay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MastersTest {

	/** The factory section (key 6) tapped on the main menu by the member of that phone. */
	static NewThumbActivity factory(String phone) {
		Settings.currentMode = 0; // as a new process has it (an earlier test left its own), until the server answers
		NewThumbActivity a = Member.openSection(RankingsTest.start(phone), 6, NewThumbActivity.class);
		Wait.forSure("factory", () -> a.findViewById(R.id.rgTab) != null, 10000);
		return a;
	}

	@Test
	public void masterHasQuotaLeft() {
		Settings.currentMode = -1;
		NewThumbActivity a = factory("13800000001");
		// quota 4; the seed's packs on sale and checking count, the refused one doesn't
		Wait.forSure("quota", () -> Settings.currentMode == 2, 10000);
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
