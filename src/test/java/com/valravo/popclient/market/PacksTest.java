/*
 * Tests the pack pages of the market: the recommended list and a pack's detail, the private packs
 * of masters, buying with gold, the recharge path when gold runs short, and following a master.
 * recommendedDetail and privateDetail each open a list and its first pack's detail. buyWith then
 * opens the buy dialog, picks a coin row and confirms. Gold is read from the test server's users
 * array before and after a purchase. The second seed member, who holds 50 gold, drives the
 * balance-low cases, and started activities are read from Robolectric's record instead of being
 * launched.
 */
package com.valravo.popclient.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.recharge.RechargeActivity;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Recommended (em) packs and the masters' private packs: lists, detail, buy with game gold, share, call, online chat, follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PacksTest {

	/** The text of that view on the pack's detail (the list's rows have a tvName too). */
	private static String text(MarketActivity m, int id) {
		// The lookup runs under llEmpackInfo so it finds the detail's own view, not a tvName in a
		// list row.
		return ((TextView) m.findViewById(R.id.llEmpackInfo).findViewById(id)).getText().toString();
	}

	private static Intent started() {
		// Robolectric's getNextStartedActivity takes the intent off its record, so each call
		// returns a newer start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static long gold(int user) throws Exception {
		return new JSONObject(TestServer.state()).getJSONArray("users").getJSONObject(user).getLong("gold");
	}

	/** 马上购买 on the detail, then a touch on the buy dialog's row of that coin and on 购买. */
	private static void buyWith(MarketActivity m, int coinRow) {
		Tap.on(m.parentLayout.findViewById(R.id.btnBuy));
		// After the tap, the latest popup is the buy dialog; both the coin row and its confirm
		// button are found inside it.
		View dialog = MarketFlow.popup().getContentView();
		Tap.on(dialog.findViewById(coinRow));
		Tap.on(dialog.findViewById(R.id.btnBuy));
	}

	/** Opens the recommended list and the first pack's detail. */
	private static MarketActivity recommendedDetail(MarketActivity m) {
		Tap.on(m.findViewById(R.id.btnRecommended));
		// Not yet owned first, then the gift pack the member holds. The gift list (OnsaleListCallback) only joins the
		// packs without showing them: when it comes last, the member sees it on the tab's next tap.
		Wait.forSure("pack lists", () -> m.listView.getCount() == 3 || m.recommendLoaded && m.listAdapter.getCount() == 3, 10000);
		if (m.listView.getCount() != 3) {
			Tap.on(m.findViewById(R.id.btnRecommended));
		}
		// After the extra tap, the list must show all three packs.
		Wait.forSure("pack list", () -> m.listView.getCount() == 3, 10000);
		Tap.on(Tap.row(m.listView, 0));
		Wait.forSure("detail", () -> "年末消费龙头包".equals(text(m, R.id.tvName)), 10000);
		return m;
	}

	/** Too little gold: the server answers 202 and the balance-low dialog offers a recharge; paying in yuan opens the recharge page. */
	@Test
	public void tooLittleGoldLeadsToRecharge() {
		MarketActivity m = recommendedDetail(MarketFlow.start("13800000002"));
		buyWith(m, R.id.llGold);
		// The dialog is recognised by btnRecharge. The buy button keeps its text, so nothing was
		// bought.
		Wait.forSure("balance low", () -> MarketFlow.popup().getContentView().findViewById(R.id.btnRecharge) != null, 10000);
		assertEquals("马上购买", text(m, R.id.btnBuy));

		// Paying in yuan goes to the recharge page instead, with 30 in the amount extra.
		buyWith(m, R.id.llRMB);
		Intent recharge = started();
		assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals("30", recharge.getStringExtra("amount"));
	}

	/** Opens the masters' private packs and the first pack's detail. */
	private static MarketActivity privateDetail(MarketActivity m) {
		MarketFlow.click(m.parentLayout, R.id.btnMaster);
		// Exactly one private pack is expected in the list.
		Wait.forSure("private packs", () -> m.listView.getCount() == 1, 10000);
		Tap.on(Tap.row(m.listView, 0));
		Wait.forSure("detail", () -> "牛人短线包".equals(text(m, R.id.tvName)), 10000);
		assertEquals("短线王", text(m, R.id.tvMasterNickName));
		return m;
	}

	@Test
	public void privatePackIsBoughtWithGold() throws Exception {
		MarketActivity m = privateDetail(MarketFlow.start());
		// The default member already follows this master before any tap.
		assertEquals("已关注", text(m, R.id.btnFollowMaster));
		// The balance is read right before the purchase, so the bonuses the start added are
		// already included.
		long gold = gold(0); // 5000 and the start's bonuses
		buyWith(m, R.id.llGold);
		Wait.forSure("bought", () -> "已购买".equals(text(m, R.id.btnBuy)), 10000);
		// The gold fell by exactly 200 between the two reads of the server state.
		assertEquals(gold - 200, gold(0));
	}

	/** A newcomer follows the pack's master; with 50 gold the purchase ends in the balance-low dialog. */
	@Test
	public void followMasterAndTooLittleGold() {
		MarketActivity m = privateDetail(MarketFlow.start("13800000002"));
		Button follow = m.findViewById(R.id.btnFollowMaster);
		Tap.on(follow);
		// The follow is done once the button is disabled and shows the followed label.
		Wait.forSure("followed", () -> !follow.isEnabled() && "已关注".equals(follow.getText().toString()), 10000);
		// After the follow, the raw JSON must hold this exact mapping.
		assertTrue(TestServer.state().contains("\"10002\":[20001]"));

		buyWith(m, R.id.llGold);
		Wait.forSure("balance low", () -> MarketFlow.popup().getContentView().findViewById(R.id.btnRecharge) != null, 10000);
		// The buy button keeps its text, so the purchase stopped at the balance-low dialog.
		assertEquals("马上购买", text(m, R.id.btnBuy));
	}
}
