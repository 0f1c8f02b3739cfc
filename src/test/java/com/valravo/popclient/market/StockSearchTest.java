/*
 * Drives the market page's stock keyboard through MarketFlow: keys typed into the popup fill its
 * edit line and filter its stock list, and a search key closes the popup and loads the chosen
 * stock into the page's quote list and K-line fragment. The keyboard is a popup window, not part
 * of the activity's layout, so each test reaches it through MarketFlow.popup() after tapping the
 * search field. Quote and K-line data come over the network and are waited for; the keyboard's
 * filtering happens at once and is asserted directly. The second test takes a quote off TestServer
 * before typing, so only the server lookup fails.
 */
package com.valravo.popclient.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search a stock with the stock keyboard, then its quote and K-line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StockSearchTest {

	@Test
	public void keyboardFindsAStockAndShowsItsQuoteAndKline() {
		MarketActivity m = MarketFlow.start();
		MarketFlow.click(m.parentLayout, R.id.etSearch);
		View kb = MarketFlow.popup().getContentView();
		TextView edit = kb.findViewById(R.id.tvEdit);
		ListView rows = kb.findViewById(R.id.lvStocks);
		// btn600 types three digits in one tap, so with 0, 0, 1 the line reads 600001, a code no
		// row of the keyboard's table matches, and the list stays empty.
		MarketFlow.click(kb, R.id.btn600, R.id.btn0, R.id.btn0, R.id.btn1);
		assertEquals("600001", edit.getText().toString());
		assertEquals(0, rows.getCount());
		// Backspace then 0 turns 600001 into 600000, which the table holds, so one row shows.
		MarketFlow.click(kb, R.id.btnBackspaceNum, R.id.btn0);
		assertEquals(1, rows.getCount());
		// Clearing the line and switching to the letter pad, H then K filter by letters; the first
		// row must be the stock named below.
		MarketFlow.click(kb, R.id.btnClearNum, R.id.btnSwitchChars, R.id.btnH, R.id.btnK);
		assertEquals("HK", edit.getText().toString());
		assertEquals("海康威视", ((Stock) rows.getItemAtPosition(0)).getStockName());
		// The letter pad's search key picks that row and closes the keyboard.
		MarketFlow.click(kb, R.id.btnSearchChar);
		assertFalse(MarketFlow.popup().isShowing());

		// The quote list must hold exactly the one searched stock at the expected price; a count
		// check alone would also pass on an older row.
		Wait.forSure("quote row", () -> m.listView.getCount() == 1 && ((Stock) m.listView.getItemAtPosition(0)).getPrice() == 31.2, 10000);
		TextView caption = m.klineFragment.getView().findViewById(R.id.tvCaption);
		Wait.forSure("K-line", () -> caption.getText().toString().equals("002415 海康威视"), 10000);
		assertEquals("-1.27%", ((TextView) m.klineFragment.getView().findViewById(R.id.tvRise)).getText().toString());
	}

	/** A code the keyboard's table holds but the quote server doesn't know: the server answers 404 and the page says so. */
	@Test
	public void unknownCodeGetsTheQueryFailedMessage() {
		MarketActivity m = MarketFlow.start();
		// The server loses its quote under this key while the keyboard's table still lists 002415,
		// so typing succeeds and only the quote request fails.
		TestServer.remove("market", "quotes", "1002415");
		MarketFlow.click(m.parentLayout, R.id.etSearch);
		View kb = MarketFlow.popup().getContentView();
		MarketFlow.click(kb, R.id.btn002, R.id.btn4, R.id.btn1, R.id.btn5, R.id.btnSearchNum);
		Wait.forSure("message", () -> "查询失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 10000);
	}
}
