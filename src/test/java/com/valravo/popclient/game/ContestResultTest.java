/*
 * Checks the result of finished contest room 100 by two routes: a PushActivity built on a
 * push-like intent, and the result button in the member's own contest list. setUp logs the member
 * in through GameFlow. The first test checks the winners' ranks, prizes and follow buttons, the
 * member's result text, and the title of the share intent that the result page starts.
 */
package com.valravo.popclient.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.PushActivity;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.model.Player;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The result of a finished contest (room 100, won by the member): the push page's fragment, the dialog, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ContestResultTest {

	@Before
	public void setUp() {
		GameFlow.login();
	}

	@Test
	public void resultPageRanksWinnersAndShares() {
		// The extras id 0 and roomId "100" mirror the contest-result push payload.
		Intent push = new Intent().putExtra("id", 0).putExtra("roomId", "100");
		PushActivity page = Robolectric.buildActivity(PushActivity.class, push).setup().get();
		ListView winners = page.findViewById(R.id.lvWinners);
		// The list holds exactly the three winners of room 100.
		Wait.forSure("winners", () -> winners.getAdapter() != null && winners.getCount() == 3, 10000);
		assertEquals(1, ((Player) winners.getItemAtPosition(0)).getRank());
		// Each winner's prize (a half of the 300 silver pool for the first), and the master the member follows offers no 关注.
		assertEquals("150银币", ((TextView) Tap.row(winners, 0).findViewById(R.id.tvBonnus)).getText().toString());
		for (int i = 0; i < winners.getCount(); i++) {
			View row = Tap.row(winners, i);
			// A row's 关注 button has a click listener exactly when that winner is not 20001.
			assertEquals(((Player) winners.getItemAtPosition(i)).getId() != 20001, row.findViewById(R.id.btnAdd).hasOnClickListeners());
		}
		assertTrue(((TextView) page.findViewById(R.id.tvGameResultDes)).getText().toString().startsWith("第1名, 恭喜你！"));

		Tap.on(page.findViewById(R.id.btnShare));
		Intent share = AppHost.started(WXEntryActivity.class);
		assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
		// The share title is built by the app, so only its contents are checked.
		assertTrue(share.getStringExtra("title").contains("超过了全国"));
	}

	@Test
	public void myFinishedContestOpensTheResultDialog() {
		GameActivity a = GameFlow.section();
		ListView rooms = a.findViewById(R.id.lvRooms);
		// Switches the room list to the member's own contests.
		GameFlow.click(a.getWindow().getDecorView(), R.id.btnRoomList, R.id.btnMineGame);
		// The member has exactly one contest, the finished room 100.
		Wait.forSure("my contests", () -> rooms.getAdapter() != null && rooms.getCount() == 1, 10000);
		View row = Tap.row(rooms, 0);
		// A finished contest shows its result button.
		assertEquals(View.VISIBLE, row.findViewById(R.id.btnResult).getVisibility());
		Tap.on(row.findViewById(R.id.btnResult));
		Wait.forSure("result dialog", () -> GameFlow.popup() != null && GameFlow.popup().isShowing()
				&& GameFlow.popup().getContentView().findViewById(R.id.lvWinners) != null, 10000);
		ListView winners = GameFlow.popup().getContentView().findViewById(R.id.lvWinners);
		// The dialog lists the same three winners as the push page.
		assertEquals(3, winners.getCount());
	}
}
