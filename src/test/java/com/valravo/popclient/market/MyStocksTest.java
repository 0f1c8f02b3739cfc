/*
 * Tests the member's optional-stock list on the market page, and the pager's refresh of that page
 * before it shows. The first test lists the two seed stocks, adds one from the Shanghai board and
 * deletes it again. It checks both the list's adapter and the test server's state, where each
 * stock appears as a key entry. An observer put in MissionUtil.optionalsObservers catches the
 * missions reply after the add and is removed afterwards. The second test builds ViewPagerActivity
 * and calls onChildRefresh before the market list exists.
 */
package com.valravo.popclient.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.adapter.IndexStockAdapter;
import com.valravo.popclient.adapter.MyStockAdapter;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My optional stocks: the list with quotes, add one from a board, delete one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyStocksTest {

	private static String name(MarketActivity m, int i) {
		return ((Stock) m.listView.getItemAtPosition(i)).getStockName();
	}

	/** The list shows n rows of the adapter type given (my stocks once quoted, or a board). */
	private static boolean shows(MarketActivity m, Class<?> adapter, int n) {
		// Both lists fill the same listView, so the adapter type tells which one is showing before
		// the count is trusted.
		return adapter.isInstance(m.listView.getAdapter()) && m.listView.getCount() == n;
	}

	private static View button(MarketActivity m, int position, int id) {
		// Tap.row returns the row view at that position, and the row's own button is then found
		// inside it.
		return Tap.row(m.listView, position).findViewById(id);
	}

	@Test
	public void listAddAndDelete() {
		MarketActivity m = MarketFlow.start();
		Tap.on(m.findViewById(R.id.btnMe));
		// The seed member's two stocks with their quotes, biggest riser first.
		Wait.forSure("my stocks", () -> shows(m, MyStockAdapter.class, 2), 10000);
		assertEquals("宁德时代", name(m, 0));
		assertEquals(205.3, ((Stock) m.listView.getItemAtPosition(0)).getPrice(), 0.001);
		assertEquals("浦发银行", name(m, 1));

		// Add 中信证券 from the Shanghai board: the server keeps it, the row's add button turns off.
		Tap.on(m.findViewById(R.id.btnIndex));
		Wait.forSure("board", () -> shows(m, IndexStockAdapter.class, 11) && "中信证券".equals(name(m, 1)), 10000);
		boolean[] replied = { false };
		// The observer is registered before the tap so that the reply cannot arrive before
		// something is listening for it.
		MissionUtil.optionalsObservers.put("MyStocksTest", (MissionUtil.OptionalsObserver) () -> replied[0] = true);
		Tap.on(button(m, 1, R.id.btnAdd));
		// The add is done once that row's add button turns disabled.
		Wait.forSure("added", () -> !button(m, 1, R.id.btnAdd).isEnabled(), 10000);
		// The server state is searched as raw JSON for the added stock's key entry.
		assertTrue(TestServer.state().contains("\"key\":\"0600030\""));
		Wait.forSure("the optional-missions reply that follows an add", () -> replied[0], 10000);
		// The entry is removed so the static map keeps no reference to this test's array.
		MissionUtil.optionalsObservers.remove("MyStocksTest");
		Tap.on(m.findViewById(R.id.btnMe));
		// Back on my stocks, the new stock sits at position 1 of three.
		Wait.forSure("three", () -> shows(m, MyStockAdapter.class, 3) && "中信证券".equals(name(m, 1)), 10000);

		// Delete it again.
		Tap.on(button(m, 1, R.id.btnDelete));
		// The wait covers the list and the server state together, so the delete has taken effect
		// on both sides.
		Wait.forSure("deleted", () -> shows(m, MyStockAdapter.class, 2) && !TestServer.state().contains("\"key\":\"0600030\""), 10000);
		// The other seed stock's key is still there, so only the chosen stock was removed.
		assertTrue(TestServer.state().contains("\"key\":\"1300750\""));
		assertFalse("中信证券".equals(name(m, 1)));
	}

	/** The pager refreshes every page it made (RefreshAllCallback, on each resume): the market page too, before it was first shown. */
	@Test
	public void refreshBeforeThePageIsShown() {
		Member.login();
		// The pager opens at the index that MissionUtil.getMissionCounts() gives for 2.
		Robolectric.buildActivity(ViewPagerActivity.class, new Intent().putExtra("position", MissionUtil.getMissionCounts().indexOf(2))).setup();
		MarketActivity m = (MarketActivity) ViewPagerActivity.findActivity(MarketActivity.TAG_PREFIX);
		m.onChildRefresh();
		// The refresh ran before the page was shown: it did not throw and left listView unset.
		assertNull(m.listView);
	}
}
