/*
 * Walks the game section once: its two top lists, the announcement, my contests, the room lists by
 * currency and the rules panel. Each step waits on the view state that the server's reply
 * produces. setUp logs in through GameFlow before the test, and GameFlow.section then opens the
 * page as that member. The assertions read items and counts straight from the ListViews, so they
 * depend on the test server's seed data.
 */
package com.valravo.popclient.game;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game section (page key 1): top lists, announcement, my contests, rooms by currency, rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameSectionTest {

	@Before
	public void setUp() {
		GameFlow.login();
	}

	@Test
	public void sectionShowsListsMyContestsRoomsAndRules() {
		GameActivity a = GameFlow.section();
		ListView hot = a.findViewById(R.id.lvGameStocks);
		ListView bulls = a.findViewById(R.id.lvGameStockBulls);
		// The two top lists fill from separate replies, so the wait holds until both have rows
		// before either is read.
		Wait.forSure("top lists", () -> hot.getCount() > 0 && bulls.getCount() > 0, 10000);
		// 热股榜: the stocks most chosen in the rooms; 昨日龙头榜: the biggest risers of the quotes.
		assertEquals("贵州茅台", ((Stock) hot.getItemAtPosition(0)).getStockName());
		assertEquals(6, hot.getCount());
		assertEquals("宁德时代", ((Stock) bulls.getItemAtPosition(0)).getStockName());
		Wait.forSure("announcement", () -> ((TextView) a.findViewById(R.id.mtvAnnouncement)).getText().toString().startsWith("股市为我涨"), 5000);

		ListView rooms = a.findViewById(R.id.lvRooms);
		// The decor view is passed as root so click finds both buttons and the loading overlay
		// anywhere in the window. The second tap only happens once the first tap's loading has
		// ended.
		GameFlow.click(a.getWindow().getDecorView(), R.id.btnRoomList, R.id.btnMineGame); // 比赛战况, 我的比赛
		// The adapter can still be null before the first reply arrives, so it is checked before
		// the count.
		Wait.forSure("my contests", () -> rooms.getAdapter() != null && rooms.getCount() == 1, 10000);
		assertEquals("争霸追逐赛100", ((Room) rooms.getItemAtPosition(0)).getName());

		Tap.on(a.findViewById(R.id.btnAllGame));
		// With no currency picked yet, the full list holds four rooms, which the wait names
		// silver.
		Wait.forSure("silver rooms", () -> rooms.getCount() == 4, 10000);
		// The currency dropdown: 100金币场 reloads the list with the gold rooms.
		Tap.on(a.findViewById(R.id.btnGameTicket));
		ListView currencies = GameFlow.popup().getContentView().findViewById(R.id.lvNavigation);
		// Position 1 is the second entry of the currency dropdown, the one that switches the list
		// to gold rooms.
		Tap.on(Tap.row(currencies, 1));
		Wait.forSure("gold rooms", () -> rooms.getCount() == 1, 10000);
		assertEquals("争霸追逐赛201", ((Room) rooms.getItemAtPosition(0)).getName());
		// The button takes the picked entry's label, so it shows which currency the list now
		// holds.
		assertEquals("100金币场", ((TextView) a.findViewById(R.id.btnGameTicket)).getText().toString());

		Tap.on(a.findViewById(R.id.btnGameRegulation));
		Wait.forSure("rules", () -> a.findViewById(R.id.llGameRegulation).getVisibility() == View.VISIBLE, 10000);
		// While the rules panel shows, the room list is GONE, not merely hidden behind it.
		assertEquals(View.GONE, rooms.getVisibility());
	}
}
