/*
 * Covers the rankings section (main menu key 2): the ranked list, following a ranked user through
 * their dialog, and the instruction page. start() is the shared way into the main menu for the
 * rank tests: it marks the platform bonus as claimed, starts the member and closes the update
 * offer, so later taps reach the menu. The follow is checked twice, once in the server's stored
 * state and once in the button text of the dialog reopened after a reload.
 */
package com.valravo.popclient.rank;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.InstructionActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.model.RankUser;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The rankings page (main menu, key 2), ranked by gold profit; following a ranked user; the instruction page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RankingsTest {

	/** The member of that phone starts the app to the main menu (a bonus claimed before: no bonus dialog) and closes the start-up's update offer (the stand-in has a newer version). */
	static AppHost start(String phone) {
		Preferences.putSecretBoolean2("platformBonusGot", true);
		AppHost host = Member.start(phone);
		// The update offer is known by its tvMsg view in the newest popup; it must be closed
		// before anything else is tapped.
		Wait.forSure("update offer", () -> popup() != null && popup().getContentView().findViewById(R.id.tvMsg) != null, 10000);
		Tap.on(popup().getContentView().findViewById(R.id.btnClose));
		return host;
	}

	private static PopupWindow popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void ranksUsersAndFollowsOne() {
		AppHost host = start(Member.PHONE);
		RankActivity a = Member.openSection(host, 2, RankActivity.class);
		Wait.forSure("rank page", () -> a.findViewById(R.id.lvRank) != null, 10000);
		ListView list = a.findViewById(R.id.lvRank);
		Wait.forSure("ranked users", () -> list.getAdapter() != null && list.getCount() >= 2, 10000);
		// The first ranked user must be 10001.
		assertEquals(10001, ((RankUser) list.getItemAtPosition(0)).getId());

		// Follow the second ranked user from the pool-info dialog.
		Tap.on(Tap.row(list, 1));
		Wait.forSure("dialog", () -> popup().getContentView().findViewById(R.id.btnFollow) != null, 10000);
		Tap.on(popup().getContentView().findViewById(R.id.btnFollow));
		// [^\]]* stops at the first closing bracket, so 10002 must sit inside the list under
		// 10001: "10001":[10003,10002] matches, while "10001":[],"x":[10002] doesn't.
		Wait.forSure("followed", () -> java.util.regex.Pattern.compile("\"10001\":\\[[^\\]]*10002").matcher(TestServer.state()).find(), 10000);
		// After the rankings reload, the followed user's dialog shows 已关注.
		Object shown = list.getItemAtPosition(1);
		// The old dialog is kept, so the wait below accepts only a newly opened one.
		PopupWindow first = popup();
		Tap.on(a.findViewById(R.id.btnTop));
		Wait.forSure("reloaded", () -> list.getCount() >= 2 && list.getItemAtPosition(1) != shown, 10000);
		Wait.idle(500); // a second tap within half a second is dropped (ClickThrottle)
		Tap.on(Tap.row(list, 1));
		Wait.forSure("dialog again", () -> popup() != first && popup().getContentView().findViewById(R.id.btnFollow) != null, 10000);
		assertEquals("已关注", ((TextView) popup().getContentView().findViewById(R.id.btnFollow)).getText().toString());
		Tap.on(popup().getContentView().findViewById(R.id.btnClose));

		// The instruction button opens the indicators' explanation under the navigation bar, whose back button closes it.
		Tap.on(a.findViewById(R.id.btnRegisterInstruction));
		// The tap starts a new activity, which is waited for through the host.
		InstructionActivity help = host.waitFor(InstructionActivity.class, 5000);
		assertEquals(a.getString(R.string.three_explain), ((TextView) help.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(a.getString(R.string.three_instruction), ((TextView) help.findViewById(R.id.tvText)).getText().toString());
		assertEquals("用户须知", ((TextView) help.findViewById(R.id.tvNavigationBasic)).getText().toString());
		Tap.on(help.findViewById(R.id.btnBack));
		// Back must return to the rankings' ViewPagerActivity.
		host.waitFor(ViewPagerActivity.class, 5000);
	}
}
