package com.valravo.popclient.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: my optional stocks: the list with quotes, add one from a board, delete one. */
@RunWith(RobolectricTestRunner.class)
public class MyStocksTest {

	@Before
	public void setUp() {
		MarketFlow.login("13800000001");
	}

	private static String name(MarketActivity m, int i) {
		return ((Stock) m.listView.getItemAtPosition(i)).getStockName();
	}

	private static void clickRow(MarketActivity m, int position, int id) {
		View row = m.listView.getAdapter().getView(position, null, m.listView);
		row.findViewById(id).performClick();
	}

	@Test
	public void listAddAndDelete() {
		MarketActivity m = MarketFlow.market();
		MarketFlow.click(m.parentLayout, R.id.btnMe);
		// The seed member's two stocks with their quotes, biggest riser first.
		Wait.forSure("my stocks", () -> m.listView.getCount() == 2 && ((Stock) m.listView.getItemAtPosition(0)).getPrice() != null, 10000);
		assertEquals("宁德时代", name(m, 0));
		assertEquals(205.3, ((Stock) m.listView.getItemAtPosition(0)).getPrice(), 0.001);
		assertEquals("浦发银行", name(m, 1));

		// Add 中信证券 from the Shanghai board.
		MarketFlow.click(m.parentLayout, R.id.btnIndex);
		Wait.forSure("board", () -> m.listView.getCount() == 11 && "中信证券".equals(name(m, 1)), 10000);
		clickRow(m, 1, R.id.btnAdd);
		Wait.forSure("added", () -> TestServer.state().contains("\"key\":\"0600030\""), 10000);
		MarketFlow.click(m.parentLayout, R.id.btnMe);
		Wait.forSure("three", () -> m.listView.getCount() == 3 && "中信证券".equals(name(m, 1)), 10000);

		// Delete it again.
		clickRow(m, 1, R.id.btnDelete);
		Wait.forSure("deleted", () -> m.listView.getCount() == 2, 10000);
		assertFalse(TestServer.state().contains("\"key\":\"0600030\""));
		assertTrue(TestServer.state().contains("\"key\":\"1300750\""));
	}
}
