/*
 * Joins a contest from the game section's hot list. One test pays with silver and expects the room
 * page to start, and the other pays with gold as a member who has too little, expecting the
 * balance-low dialog. payTypeDialog is shared by both: it waits for the hot list, taps a row and
 * returns the pay-type popup's content view. Balances are read from the test server's JSON state,
 * so the tests check what the server charged, not only what the screen shows.
 */
package com.valravo.popclient.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.game5000.GameProceedingActivityII;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Join a contest: pick a stock, balance check, pay-type dialog, join, the room opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinContestTest {

	@Test
	public void joiningWithSilverChargesTheTicketAndOpensTheRoom() throws Exception {
		GameFlow.login();
		GameActivity a = GameFlow.section();
		// Gold is read before the join so the end can check that a silver join leaves it
		// unchanged. Entry 0 of users is the member that GameFlow.login() logs in by default.
		long gold = new JSONObject(TestServer.state()).getJSONArray("users").getJSONObject(0).getLong("gold");
		// A stock of the hot list picked: the balance is checked, then the pay-type dialog shows it.
		View dialog = payTypeDialog(a);
		assertEquals("银币余额：20000", ((TextView) dialog.findViewById(R.id.tvSilver)).getText().toString());
		Tap.on(dialog.findViewById(R.id.llSilver));

		// The array carries the intent found inside the wait's lambda out to the assertions below.
		Intent[] started = { null };
		// The condition both stores and tests the lookup, so the intent asserted below is the one
		// found on the last poll.
		Wait.forSure("room opened", () -> (started[0] = AppHost.started(GameProceedingActivityII.class)) != null, 10000);
		// The open silver room that had not started yet.
		assertEquals(102L, started[0].getLongExtra("roomId", -1));
		assertTrue(started[0].getBooleanExtra("isPlayer", false));
		JSONObject user = new JSONObject(TestServer.state()).getJSONArray("users").getJSONObject(0);
		// The dialog showed 20000 silver and 19900 is left, so the ticket cost 100 silver.
		assertEquals(19900, user.getLong("silver"));
		assertEquals(gold, user.getLong("gold"));
	}

	/** Picks the hot list's stock and opens the pay-type dialog; returns its view. */
	private static View payTypeDialog(GameActivity a) {
		ListView hot = a.findViewById(R.id.lvGameStocks);
		Wait.forSure("top lists", () -> hot.getCount() > 0, 10000);
		Tap.on(Tap.row(hot, 1));
		// The dialog is recognised by tvSilver, because the latest popup may still be the earlier
		// update offer until this one opens.
		Wait.forSure("pay-type dialog", () -> GameFlow.popup() != null && GameFlow.popup().isShowing()
				&& GameFlow.popup().getContentView().findViewById(R.id.tvSilver) != null, 10000);
		return GameFlow.popup().getContentView();
	}

	@Test
	public void tooLittleGoldOpensTheBalanceLowDialog() throws Exception {
		// The second seed member; the dialog's text below shows this member holds 50 gold.
		GameFlow.login("13800000002");
		GameActivity a = GameFlow.section();
		View dialog = payTypeDialog(a);
		assertEquals("金币余额：50", ((TextView) dialog.findViewById(R.id.tvGold)).getText().toString());
		Tap.on(dialog.findViewById(R.id.llGold));
		// The server answers 202; the join stops at the balance-low (recharge) dialog and charges nothing.
		Wait.forSure("balance-low dialog", () -> GameFlow.popup().getContentView().findViewById(R.id.rgRechargeWay) != null, 10000);
		// No room page was started, so the join stopped at the dialog.
		assertEquals(null, AppHost.started(GameProceedingActivityII.class));
		// Entry 1 of users is this second member. The gold is still the 50 the dialog showed, so
		// the server charged nothing.
		JSONObject user = new JSONObject(TestServer.state()).getJSONArray("users").getJSONObject(1);
		assertEquals(50, user.getLong("gold"));
	}
}
