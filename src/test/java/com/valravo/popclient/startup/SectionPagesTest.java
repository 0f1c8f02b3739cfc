package com.valravo.popclient.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The section pages (ViewPagerActivity) opened from the main menu's gallery: paging, then back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class SectionPagesTest {

	@Test
	public void aSectionOpensPagesAndGoesBack() {
		AppHost host = Member.start();
		GameActivity game = Member.openSection(host, 1, GameActivity.class);
		ViewPagerActivity pages = (ViewPagerActivity) host.front();
		ViewPager pager = (ViewPager) pages.findViewById(R.id.viewpage);
		assertEquals(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(1)), pager.getCurrentItem());
		assertEquals(MissionUtil.getMissionCounts().size(), pager.getAdapter().getCount());
		pager.setCurrentItem(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(0)));
		Wait.idle(200);
		assertEquals(pager.getCurrentItem(), pages.getCurrentTab());
		assertTrue(ViewPagerActivity.findActivity(MarketActivity.TAG_PREFIX) instanceof MarketActivity);
		pages.onBackPressed();
		host.until(() -> host.front() instanceof MainActivity, 5000);
		assertTrue(host.front() instanceof MainActivity);
	}
}
