/*
 * Runs the recharge page opened from the store (mission key 4) with each payment method. open
 * checks the amount extra and waits for either the server's goods list or the fixed amount
 * buttons. The payment SDK classes answer unpaid unless a test calls answerNextPaid first. For
 * UnionPay, pay takes the plug-in intent for the newest trade and starts it, then hands its result
 * back to the page. The test marks the order paid in the server store so the page's query sees it
 * paid. The custom-amount test checks that bad input leaves the orders object empty.
 */
package com.valravo.popclient.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.android.app.sdk.AliPay;
import com.unionpay.uppay.PayActivity;
import com.valravo.popclient.R;
import com.valravo.popclient.gift.GiftActivity;
import com.valravo.popclient.recharge.RechargeActivity;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The recharge page opened from the store's recharge button; every payment stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RechargeTest {

	/**
	 * Set by open for the test's checks.
	 */
	private RechargeActivity page;

	@Before
	public void setUp() {
		StoreFlow.login();
	}

	/** The store's 去充值 button opens the recharge page asking for 100 yuan. */
	private void open(boolean list) {
		// Key 4 is the store page.
		GiftActivity store = StoreFlow.page(4, GiftActivity.class, R.id.rgTab);
		Tap.on(store.findViewById(R.id.btnRecharge));
		// The recharge page is awaited on the shared host that StoreFlow.login started.
		page = StoreFlow.host.waitFor(RechargeActivity.class, 5000);
		assertEquals("100", page.getIntent().getStringExtra("amount"));
		// The server's goods list (30, 100), when there is one, replaces the fixed buttons.
		Wait.forSure("amounts", () -> page.findViewById(list ? R.id.lvRechargeList : R.id.llRecharges).isShown(), 10000);
	}

	/**
	 * The success popup is told apart from the still-open bonus popup by having btnOK and no
	 * tvMsg.
	 */
	private boolean successDialog() {
		// dialog_purchaser_succeed: 购买成功 and its OK button, no tvMsg (the start's bonus dialog, left open, has one).
		return StoreFlow.popup() != null && StoreFlow.popup().isShowing()
				&& StoreFlow.popup().getContentView().findViewById(R.id.tvMsg) == null
				&& StoreFlow.popup().getContentView().findViewById(R.id.btnOK) != null;
	}

	/** Alipay answers unpaid: the failure message; after the test's own call it answers paid: the success dialog. */
	@Test
	public void alipayUnpaidThenPaid() {
		open(true);
		Tap.on(page.findViewById(R.id.rbAlipay));
		Tap.on(page.findViewById(R.id.btnOK));
		Wait.forSure("failure", () -> "充值失败".equals(StoreFlow.toast()), 15000);

		// Only the next Alipay answer is paid, so the second OK succeeds.
		AliPay.answerNextPaid();
		Tap.on(page.findViewById(R.id.btnOK));
		Wait.forSure("success dialog", this::successDialog, 15000);
		Tap.inPopup(R.id.btnOK);
		// Dismissing the success dialog finishes the page.
		Wait.forSure("closed", page::isFinishing, 5000);
	}

	/** UnionPay: the plug-in answers "fail": the failure; paid plug-in and order: the query, the gold and the success dialog. */
	@Test
	public void unionPayFailsThenQueriesPaidOrder() throws Exception {
		open(true);
		Tap.on(page.findViewById(R.id.rbBank));
		pay();
		// Without answerNextPaid the plug-in answers fail.
		Wait.forSure("failure", () -> "充值失败".equals(StoreFlow.toast()), 10000);

		PayActivity.answerNextPaid();
		String tn = pay();
		JSONObject orders = StoreFlow.store().getJSONObject("orders");
		// The order under the returned trade number is marked paid on the server, so the page's
		// order query finds it paid.
		orders.getJSONObject(tn).put("paid", true);
		StoreFlow.setStore("orders", orders.toString());
		Wait.forSure("success dialog", this::successDialog, 15000);
		// 1000 gold above the 5100 the member starts with.
		assertEquals(6100, StoreFlow.member().getLong("gold"));
		// The member's deposit progress counts one recharge.
		assertEquals(1, StoreFlow.member().getJSONObject("progress").getInt("deposit"));
	}

	/** Pays with the chosen method: the UnionPay plug-in starts for the trade just requested (earlier starts skipped) and its result comes back to the page; that trade's number. */
	private String pay() {
		// A snapshot of the known trade numbers taken before the tap, so the new trade is the one
		// not in it.
		JSONObject orders = StoreFlow.store().optJSONObject("orders");
		Tap.on(page.findViewById(R.id.btnOK));
		// A one-slot array, because the lambda can only assign to an array element, not to a
		// local.
		Intent[] pay = { null };
		Wait.forSure("plug-in for the new trade", () -> (pay[0] = AppHost.startedForResult(page, i -> new ComponentName(page, PayActivity.class).equals(i.getComponent())
				&& i.getStringExtra("tn") != null && !orders.has(i.getStringExtra("tn")))) != null, 10000);
		// The plug-in activity is built from the intent and run through its lifecycle, then its
		// result code and data are delivered to the page as the activity result.
		ActivityController<PayActivity> plugin = Robolectric.buildActivity(PayActivity.class, pay[0]).setup();
		shadowOf(page).receiveResult(pay[0], shadowOf(plugin.get()).getResultCode(), shadowOf(plugin.get()).getResultIntent());
		return pay[0].getStringExtra("tn");
	}

	/** MM billing answers unpaid: the failure message. */
	@Test
	public void mmBillingFails() {
		open(true); // the title page initialised the MM SDK at the start
		Tap.on(page.findViewById(R.id.rbMM));
		Tap.on(page.findViewById(R.id.btnOK));
		Wait.forSure("failure", () -> "充值失败".equals(StoreFlow.toast()), 10000);
	}

	/** Without a goods list: fixed amounts and a custom one; an empty custom amount, or a lone decimal point, gets the code's message and pays nothing. */
	@Test
	public void emptyOrNonNumericCustomAmountIsRefused() {
		// An empty goods array makes the page show the fixed amounts and the custom field.
		StoreFlow.setStore("goods", "[]");
		open(false);
		Tap.on(page.findViewById(R.id.rbAlipay));
		Tap.on(page.findViewById(R.id.rbCustom));
		for (String amount : new String[] { "", "." }) {
			// Cleared each round, so the toast checked is this round's.
			ShadowToast.reset();
			((EditText) page.findViewById(R.id.etNum)).setText(amount);
			Tap.on(page.findViewById(R.id.btnOK));
			assertEquals("请输入充值金额", StoreFlow.toast());
			Wait.idle(500); // time for an order that should not come, and past the tap throttle
			// No order is created for either input.
			assertEquals(0, StoreFlow.store().optJSONObject("orders").length());
		}
	}
}
