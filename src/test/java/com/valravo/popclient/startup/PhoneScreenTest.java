/*
 * Walks a small landscape phone screen from a fresh install through the agreement, the main menu,
 * customer service and every menu section, applying Tap.allShown to each screen and dialog as it
 * appears. Navigation is all by taps, so each step depends on the one before: agreeing opens the
 * menu, the start-up dialog is closed before the menu is tapped, and the sections are reached
 * through the navigation popup of the ViewPagerActivity that section 0 opens. The loop runs over
 * MissionUtil.todayMissions and turns each key into a pager page through
 * MissionUtil.getMissionCounts().
 */
package com.valravo.popclient.startup;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A phone of 360 by 740 dp (landscape): the title page, the main menu, customer service and every section, reached by touch from the start, show their controls whole. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
public class PhoneScreenTest {

	@Test
	public void screensFromTheStartShowTheirControlsWhole() {
		// A fresh install, so the agreement dialog shows first.
		Member.freshInstall();
		AppHost host = AppHost.launch();
		assertTrue("agreement", host.until(() -> StartupFlow.popup() != null && StartupFlow.popup().isShowing()
				&& StartupFlow.popupView().findViewById(R.id.cbAgress) != null, 20000));
		Tap.allShown(host.front().getWindow().getDecorView());
		Tap.allShown(StartupFlow.popupView());
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.cbAgress));
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.btnAgree));
		MainActivity menu = host.waitFor(MainActivity.class, 30000);
		// The start-up dialog is known by its tvMsg view.
		assertTrue("start-up dialog", host.until(() -> StartupFlow.popup().isShowing() && StartupFlow.popupView().findViewById(R.id.tvMsg) != null, 10000));
		Tap.allShown(StartupFlow.popupView());
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.btnClose));
		Tap.allShown(menu.getWindow().getDecorView());
		Tap.on(menu.findViewById(R.id.btnSetting)); // customer service
		RCChatActivity chat = host.waitFor(RCChatActivity.class, 10000);
		Tap.allShown(chat.getWindow().getDecorView());
		// Opens the emoji panel; the idle lets the layout move before the bar and the panel are
		// checked.
		Tap.onceLaidOut(chat.findViewById(R.id.btnExpression));
		Wait.idle(500);
		Tap.allShown(chat.findViewById(R.id.llBottomBar)); // the chat moves up above the emoji panel
		Tap.allShown(chat.findViewById(R.id.llExpression));
		chat.onBackPressed(); // the panel closes
		Wait.idle(500);
		Tap.on(chat.findViewById(R.id.ivComeBack));
		host.waitFor(MainActivity.class, 10000);
		// Opening section 0 lands in the ViewPagerActivity that all the sections share.
		Member.openSection(host, 0, MarketActivity.class);
		ViewPagerActivity pages = (ViewPagerActivity) host.front();
		ViewPager pager = (ViewPager) pages.findViewById(R.id.viewpage);
		// The navigation list's rows follow todayMissions, so row serves both as the list index
		// and as the mission index.
		for (int row = 0; row < MissionUtil.todayMissions.size(); row++) {
			int key = ((KeyValue) MissionUtil.todayMissions.get(row)).getKey();
			if (key < 0) {
				continue; // the main menu's row
			}
			Tap.on(pages.findViewById(R.id.tvNavigation));
			Tap.allShown(StartupFlow.popupView());
			ListView sections = (ListView) StartupFlow.popupView().findViewById(R.id.lvNavigation);
			// A row below the list's visible height is dragged into view first; with a list 300 px
			// high and a row ending at 340, the rows move up by 150.
			if (Tap.row(sections, row).getBottom() > sections.getHeight()) {
				Member.drag(sections, 0, -sections.getHeight() / 2); // the rows below scroll up
			}
			Tap.on(Tap.row(sections, row));
			// A key's page is its index in getMissionCounts, and both the pager and the tab must
			// reach it.
			int page = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(key));
			Wait.forSure("section " + key, () -> pager.getCurrentItem() == page && pages.getCurrentTab() == page, 10000);
			Wait.idle(500);
			Tap.allShown(pages.getWindow().getDecorView());
		}
	}
}
