/*
 * Checks the market board list. The first page shows the index row on top and the stocks sorted by
 * change, a second page is appended on scroll, btnOrder flips the order, and a board picked from
 * the spinner keeps that order. Rows are read through MarketActivity's listView field. Paging is
 * triggered by calling the list's own scroll listener directly instead of scrolling. The spinner's
 * dropdown is reached through its mPopup field by reflection.
 */
package com.valravo.popclient.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.valravo.popclient.R;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;

/**
 * The four boards' lists, paged, in the order the page asks the server for (by change, 涨幅↓ first); the chosen order
 * stays when another board is picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class IndexListTest {

	private static String name(MarketActivity m, int i) {
		return ((Stock) m.listView.getItemAtPosition(i)).getStockName();
	}

	@Test
	public void boardsArePagedAndSortedByChange() {
		MarketActivity m = MarketFlow.start();
		// 上证: its index, then page 1 (10 stocks), biggest riser first.
		Wait.forSure("page 1", () -> m.listView.getCount() == 11, 10000);
		assertEquals("上证指数", name(m, 0));
		assertEquals("中信证券", name(m, 1));
		// The loop starts at 2, so every comparison is between two stocks from row 1 on; row 0 is
		// the index and takes no part in the sort.
		for (int i = 2; i < 11; i++) {
			assertTrue(((Stock) m.listView.getItemAtPosition(i - 1)).getIncrease() >= ((Stock) m.listView.getItemAtPosition(i)).getIncrease());
		}
		// Scrolled to the end: page 2 is appended.
		AbsListView.OnScrollListener scroll = shadowOf(m.listView).getOnScrollListener();
		// First visible 5 plus 6 visible rows reaches the 11 total, so the listener is told the
		// last row is showing. The idle state that follows is the point after which the test
		// expects page 2.
		scroll.onScroll(m.listView, 5, 6, 11);
		scroll.onScrollStateChanged(m.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Page 2 adds one row here, taking the count from 11 to 12.
		Wait.forSure("page 2", () -> m.listView.getCount() == 12 && "中国中免".equals(name(m, 11)), 10000);

		// 涨幅↓ turns to 涨幅↑: the board reloads, biggest faller first.
		MarketFlow.click(m.parentLayout, R.id.btnOrder);
		// The reload replaces both pages with a fresh page 1: the count is 11 again, and the row
		// that was last is now first after the index.
		Wait.forSure("ascending", () -> m.listView.getCount() == 11 && "中国中免".equals(name(m, 1)), 10000);

		// 创业板 from the spinner: its index, then its stocks, still 涨幅↑.
		// Under the host every window counts as hidden, so the spinner closes its dropdown at any layout of the
		// page (a device shows it again), and the reloaded page still lays out for a moment: tapped again until it stays.
		ListPopupWindow dropdown = ReflectionHelpers.getField(m.indexSpinner, "mPopup"); // the spinner's own (another popup may show later)
		Wait.forSure("boards", () -> {
			if (!dropdown.isShowing()) {
				Tap.onceLaidOut(m.indexSpinner);
			}
			// The dropdown counts as ready only once it shows and its list no longer waits on a
			// layout, so the row tapped next has real bounds.
			return dropdown.isShowing() && dropdown.getListView() != null && !dropdown.getListView().isLayoutRequested();
		}, 10000);
		ListView boards = dropdown.getListView();
		// Position 3 of the dropdown is the board the next wait expects.
		Tap.on(Tap.row(boards, 3));
		// Three rows: the board's index and two stocks.
		Wait.forSure("ChiNext", () -> m.listView.getCount() == 3 && "创业板指".equals(name(m, 0)), 10000);
		assertEquals("东方财富", name(m, 1));
		assertEquals("宁德时代", name(m, 2));
	}
}
