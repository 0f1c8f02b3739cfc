package com.valravo.popclient.rank;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.model.RankUser;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the rankings page (pager key 2), ranked by gold profit; following a ranked user. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

	@Before
	public void setUp() {
		com.valravo.popclient.support.Member.login();
	}

	@Test
	public void ranksUsersAndFollowsOne() {
		// The pager's way: create the child, then loadChild calls onChildLoaded on what registered.
		int page = MissionUtil.getMissionCounts().indexOf(2);
		ViewPagerActivity.childActivities = new java.util.HashMap();
		Robolectric.buildActivity(RankActivity.class).setup();
		RankActivity a = (RankActivity) ViewPagerActivity.childActivities.get(page);
		a.onChildLoaded();
		ListView list = a.findViewById(R.id.lvRank);
		Wait.forSure("ranked users", () -> list.getAdapter() != null && list.getCount() >= 2, 10000);
		assertEquals(10001, ((RankUser) list.getItemAtPosition(0)).getId());

		// Follow the second ranked user from the pool-info dialog.
		list.performItemClick(null, 1, 0);
		Wait.forSure("dialog", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000);
		org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.btnFollow).performClick();
		Wait.forSure("followed", () -> java.util.regex.Pattern.compile("\"10001\":\\[[^\\]]*10002").matcher(TestServer.state()).find(), 10000);
	}
}
