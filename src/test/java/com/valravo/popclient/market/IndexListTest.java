package com.valravo.popclient.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;

import com.valravo.popclient.R;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the index lists of the four boards, paged and sorted by change as the code asks the server. */
@RunWith(RobolectricTestRunner.class)
public class IndexListTest {

	@Before
	public void setUp() {
		MarketFlow.login("13800000001");
	}

	private static Stock row(MarketActivity m, int i) {
		return (Stock) m.listView.getItemAtPosition(i);
	}

	@Test
	public void boardsArePagedAndSortedByChange() {
		MarketActivity m = MarketFlow.market();
		// 上证: the index first, then page 1 (10 stocks), biggest riser first.
		Wait.forSure("page 1", () -> m.listView.getCount() == 11, 10000);
		assertEquals("上证指数", row(m, 0).getStockName());
		assertEquals("中信证券", row(m, 1).getStockName());
		for (int i = 2; i < 11; i++) {
			assertTrue(row(m, i - 1).getIncrease() >= row(m, i).getIncrease());
		}
		// Scrolled to the end: page 2 is appended.
		AbsListView.OnScrollListener scroll = shadowOf(m.listView).getOnScrollListener();
		scroll.onScroll(m.listView, 5, 6, 11);
		scroll.onScrollStateChanged(m.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Wait.forSure("page 2", () -> m.listView.getCount() == 12, 10000);
		assertEquals("中国中免", row(m, 11).getStockName());

		// 涨幅↓ turns to 涨幅↑: the board reloads, biggest faller first.
		MarketFlow.click(m.parentLayout, R.id.btnOrder);
		Wait.forSure("ascending", () -> m.listView.getCount() == 11 && "中国中免".equals(row(m, 1).getStockName()), 10000);

		// 创业板 from the spinner: its index and its stocks.
		m.indexSpinner.setSelection(3);
		Wait.forSure("ChiNext", () -> m.listView.getCount() == 3 && "创业板指".equals(row(m, 0).getStockName()), 10000);
		assertEquals("宁德时代", row(m, 1).getStockName());
	}
}
