/*
 * Drives the store page through its real UI against the server's seed data: each test starts from
 * a fresh login, opens the page, switches tabs by tapping their radio buttons and checks rows, the
 * shown balance and the server's state. Every wait goes through Wait, so the app's background
 * loads and looper work run between checks. The expected balances all follow from the seed's 5100
 * gold: 5100 − 800 for a product, − 200 for a pack, − 1000 for the exchange.
 */
package com.valravo.popclient.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.gift.GiftActivity;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store (page key 4) from the main menu: its tabs, buying a product with gold, the gold exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StoreTest {

	/**
	 * Set anew in setUp for every test, so no test sees the taps of another.
	 */
	private GiftActivity page;

	@Before
	public void setUp() {
		// Runs before each test, so each one starts from a fresh login and the 5100 gold the tests
		// count on.
		StoreFlow.login();
		page = StoreFlow.page(4, GiftActivity.class, R.id.rgTab);
	}

	/**
	 * Taps the tab's radio button and waits up to 10 s until its list is shown with exactly count
	 * rows; a different count shows up as a timeout ("tab list"), not as an assertion failure.
	 */
	private ListView tab(int radioId, int listId, int count) {
		Tap.on(page.findViewById(radioId));
		ListView list = page.findViewById(listId);
		Wait.forSure("tab list", () -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
				&& list.getAdapter().getCount() == count, 10000);
		return list;
	}

	private void openAccount() {
		Tap.on(page.findViewById(R.id.btnAccount));
		Wait.forSure("balance", () -> "5100".equals(((TextView) page.findViewById(R.id.tvGold)).getText().toString()), 10000);
	}

	/** Packs, digital products, recharge activities, gold exchange, and the account panel with the balance. */
	@Test
	public void tabsAndAccountPanel() {
		// Rows are read through Tap.row, which waits until the list has laid that row out before
		// its views are looked up.
		ListView packs = tab(R.id.rbThumb, R.id.lvThumbs, 1);
		assertEquals("牛人短线包", ((TextView) Tap.row(packs, 0).findViewById(R.id.tv_thumb_pack_name)).getText().toString());
		ListView products = tab(R.id.rbDigital, R.id.lvEmGift, 3);
		assertEquals("操盘手软件", ((TextView) Tap.row(products, 0).findViewById(R.id.tvName)).getText().toString());
		tab(R.id.rbRechargeActivities, R.id.lvRechargeActivities, 3); // the seed's goods, the VIP one too
		ListView exchange = tab(R.id.rbExchange, R.id.lvExchange, 1);
		assertEquals("10元话费充值卡", ((TextView) Tap.row(exchange, 0).findViewById(R.id.tvName)).getText().toString());
		assertEquals("1000", ((TextView) Tap.row(exchange, 0).findViewById(R.id.tvPrice)).getText().toString());
		// The row image arrives after the text, so this waits until the ImageView holds a
		// BitmapDrawable whose bitmap is set.
		Wait.forSure("exchange image", () -> exchange.getChildCount() == 1
				&& ((ImageView) exchange.getChildAt(0).findViewById(R.id.ivImg)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) exchange.getChildAt(0).findViewById(R.id.ivImg)).getDrawable()).getBitmap() != null, 10000);
		// The account panel is opened last, after all tabs; openAccount waits for the gold text
		// 5100 before the silver is read.
		openAccount();
		assertEquals("20000", ((TextView) page.findViewById(R.id.tvSilver)).getText().toString());
	}

	/** A product bought with gold is charged and lands in my gifts; one that costs more than the gold opens the recharge dialog, whose 充值 goes on to the chosen payment. */
	@Test
	public void buyProductWithGold() throws Exception {
		// The panel is opened first so that tvGold is shown and can be watched for the charge.
		openAccount();
		ListView products = tab(R.id.rbDigital, R.id.lvEmGift, 3);
		Tap.on(Tap.row(products, 0).findViewById(R.id.btnBuy));
		Tap.inPopup(R.id.btnOK);
		// 5100 − 4300 = 800 is the price of product row 0, checked both on screen and in the
		// server's balance.
		Wait.forSure("charged", () -> "4300".equals(((TextView) page.findViewById(R.id.tvGold)).getText().toString()), 10000);
		assertEquals(4300, StoreFlow.member().getLong("gold"));
		// The bought product is expected as entry 1 of the gifts under key 10001 in the server's
		// state, not as entry 0.
		assertEquals("操盘手软件", StoreFlow.store().getJSONObject("gifts").getJSONArray("10001").getJSONObject(1).getString("productName"));

		Wait.idle(500); // a second confirmation within half a second is dropped as a double tap (ClickThrottle)
		// Row 2 costs more than the 4300 left, so confirming leads to the recharge dialog instead
		// of a charge.
		Tap.on(Tap.row(products, 2).findViewById(R.id.btnBuy));
		Tap.inPopup(R.id.btnOK);
		Wait.forSure("recharge dialog", () -> StoreFlow.popup().getContentView().findViewById(R.id.tvPrompt) != null
				&& ((TextView) StoreFlow.popup().getContentView().findViewById(R.id.tvPrompt)).getText().toString().contains("95699个金币"), 10000);
		// Reaching the recharge dialog must not touch the balance.
		assertEquals(4300, StoreFlow.member().getLong("gold"));
		// 支付宝, then 充值: the Alipay order for the missing 9570 yuan, answered unpaid
		android.view.View dialog = StoreFlow.popup().getContentView();
		Tap.on(dialog.findViewById(R.id.rbAlipay));
		Tap.on(dialog.findViewById(R.id.btnRecharge));
		Wait.forSure("failure", () -> "充值失败".equals(StoreFlow.toast()), 15000);
		org.json.JSONObject orders = StoreFlow.store().getJSONObject("orders");
		assertEquals(1, orders.length());
		// With exactly one order, its single key is taken without knowing the generated id.
		org.json.JSONObject order = orders.getJSONObject(orders.keys().next());
		assertEquals("alipay", order.getString("channel"));
		// The amount is compared as the text of the stored value, so it must read 9570.0, not
		// 9570.
		assertEquals("9570.0", order.getString("amount"));
		// The unpaid order leaves gold where the first purchase put it.
		assertEquals(4300, StoreFlow.member().getLong("gold"));
	}

	/** A pack on the packs tab, 金币 chosen by a touch on its row of the buy dialog: the gold price is charged. */
	@Test
	public void packIsBoughtWithGold() {
		ListView packs = tab(R.id.rbThumb, R.id.lvThumbs, 1);
		Tap.on(Tap.row(packs, 0).findViewById(R.id.btn_thumb_buy));
		View dialog = StoreFlow.popup().getContentView();
		// The payment is picked first by a touch on the row llGold; only then is btnBuy tapped.
		Tap.on(dialog.findViewById(R.id.llGold));
		Tap.on(dialog.findViewById(R.id.btnBuy));
		// This test never opens the panel, so the charge is read from the server: 5100 − 200 =
		// 4900.
		Wait.forSure("charged", () -> StoreFlow.member().optLong("gold") == 4900, 10000);
	}

	/** Gold exchange: balance check, confirmation, exchange. */
	@Test
	public void exchangeGoldForItem() throws Exception {
		ListView exchange = tab(R.id.rbExchange, R.id.lvExchange, 1);
		Tap.on(Tap.row(exchange, 0).findViewById(R.id.btnBuy));
		// The confirmation is told apart from other popups by its btnOther button.
		Wait.forSure("confirm", () -> StoreFlow.popup() != null && StoreFlow.popup().isShowing()
				&& StoreFlow.popup().getContentView().findViewById(R.id.btnOther) != null, 10000);
		// The message names the same 1000 gold that exchange row 0 shows as its price.
		assertTrue(((TextView) StoreFlow.popup().getContentView().findViewById(R.id.tvMsg)).getText().toString().contains("1000金币"));
		// 马上兑换
		Tap.on(StoreFlow.popup().getContentView().findViewById(R.id.btnOther));
		// 5100 − 1000 = 4100: the exchange is charged at its shown price.
		Wait.forSure("exchanged", () -> StoreFlow.member().optLong("gold") == 4100, 10000);
	}
}
