/*
 * Opens the section for mission key 1 from the main menu and checks the ViewPager. The start page
 * and the page count follow the order of MissionUtil.getMissionCounts. Paging to key 0 must switch
 * the current tab to the market, with the market activity found by its tag prefix. The title's
 * dropdown must lead back to the game page. A back press must then return to the main menu.
 */
package com.valravo.popclient.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.model.KeyValue;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The section pages (ViewPagerActivity) opened from the main menu's gallery: paging, the title's section dropdown, then back to the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SectionPagesTest {

	@Test
	public void aSectionOpensPagesAndGoesBack() {
		AppHost host = Member.start();
		// Key 1 opens a GameActivity inside the pager host, which is the front activity
		// afterwards.
		GameActivity game = Member.openSection(host, 1, GameActivity.class);
		ViewPagerActivity pages = (ViewPagerActivity) host.front();
		ViewPager pager = (ViewPager) pages.findViewById(R.id.viewpage);
		// The page index is the position of the key in the counts list; if the list were [3, 1,
		// 0], key 1 would open page 1.
		assertEquals(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(1)), pager.getCurrentItem());
		assertEquals(MissionUtil.getMissionCounts().size(), pager.getAdapter().getCount());
		// Key 0's page holds the market.
		pager.setCurrentItem(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(0)));
		// The host's current tab follows the pager, so this waits for the two to agree.
		Wait.forSure("market tab", () -> pager.getCurrentItem() == pages.getCurrentTab(), 5000);
		assertTrue(ViewPagerActivity.findActivity(MarketActivity.TAG_PREFIX) instanceof MarketActivity);
		// the title's dropdown lists the sections; 股市为我涨 pages back to the game
		Tap.on(pages.findViewById(R.id.tvNavigation));
		// The dropdown is the latest popup window, and its list holds one row per section.
		ListView sections = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvNavigation);
		int row = 0;
		// Rows follow todayMissions, not the counts list, so the row for key 1 is found by
		// scanning keys; the scan needs key 1 to be present.
		while (((KeyValue) MissionUtil.todayMissions.get(row)).getKey() != 1) {
			row++;
		}
		Tap.on(Tap.row(sections, row));
		int gamePage = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(1));
		Wait.forSure("game page", () -> pager.getCurrentItem() == gamePage, 5000);
		// Back from the pager host, then the loop runs until the main menu is in front.
		pages.onBackPressed();
		host.until(() -> host.front() instanceof MainActivity, 5000);
		assertTrue(host.front() instanceof MainActivity);
	}
}
