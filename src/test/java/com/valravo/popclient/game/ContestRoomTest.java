/*
 * Tests the contest room screen reached through 观战 in the all-rooms list. watch opens the game
 * section, switches to all rooms, waits for the four rooms, taps 观战 on the given row and checks
 * the roomId of the started intent. watchRunningRoom builds GameProceedingActivityII from that
 * intent. The tests cover ranking and the player panel, the timer-driven reload, and paging twenty
 * players at a time. The static helpers are package-visible so other tests can enter a room the
 * same way.
 */
package com.valravo.popclient.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.game5000.CurrentRoomHolder;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.game5000.GameProceedingActivityII;
import com.valravo.popclient.model.Player;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The contest room, entered by watching a running room of the room list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ContestRoomTest {

	@Before
	public void setUp() {
		GameFlow.login();
	}

	/** The section's all-rooms list, then 观战 on a running room (row 0: room 101, row 3: room 103); returns the room screen. */
	static GameProceedingActivityII watchRunningRoom(int row, long roomId) {
		// Robolectric only records the start, so the room screen is built from the recorded
		// intent.
		return Robolectric.buildActivity(GameProceedingActivityII.class, watch(row, roomId)).setup().get();
	}

	/** The intent with which 观战 opens that room. */
	static Intent watch(int row, long roomId) {
		GameActivity a = GameFlow.section();
		ListView rooms = a.findViewById(R.id.lvRooms);
		GameFlow.click(a.getWindow().getDecorView(), R.id.btnRoomList, R.id.btnAllGame);
		// All four rooms must be listed before a row is picked by its index.
		Wait.forSure("rooms", () -> rooms.getCount() == 4, 10000);
		Tap.on(Tap.row(rooms, row).findViewById(R.id.btnWatch));
		Intent intent = AppHost.started(GameProceedingActivityII.class);
		// The default of -1 makes a missing roomId extra fail the check.
		assertEquals(roomId, intent.getLongExtra("roomId", -1));
		return intent;
	}

	@Test
	public void roomRanksPlayersCountsDownAndShowsAPlayer() {
		GameProceedingActivityII room = watchRunningRoom(0, 101);
		ListView players = room.findViewById(R.id.lvPlayers);
		// The paging footer is not a player, so it is left out of the count.
		Wait.forSure("players", () -> players.getCount() - players.getFooterViewsCount() == 3, 10000);
		// Ranked by the rise of each player's stock since he joined: 宁德时代 199.8 → 205.3 leads.
		assertEquals("短线高手", ((Player) players.getItemAtPosition(0)).getName());
		View first = Tap.row(players, 0);
		assertEquals("1", ((TextView) first.findViewById(R.id.tvRank)).getText().toString());
		// The shown rise is (205.3 - 199.8) / 199.8, about 0.0275, displayed as +2.75%.
		assertEquals("+2.75%", ((TextView) first.findViewById(R.id.tvProfit)).getText().toString());
		View panel = room.findViewById(R.id.llUserInfoPanel);
		assertEquals("短线高手", ((TextView) panel.findViewById(R.id.tvName)).getText().toString());
		// total profit from the ended room 100: second of three (90 of the 300 pool) less the 100 ticket
		assertEquals("-10", ((TextView) panel.findViewById(R.id.tvTotalProfit)).getText().toString());
		// Following the shown player hides the 关注 button once the masters mission reports the change.
		Tap.on(room.findViewById(R.id.btnAdd));
		Wait.forSure("followed", () -> room.findViewById(R.id.btnAdd).getVisibility() == View.GONE, 10000);
		assertEquals(0, players.getFooterViewsCount());
		assertEquals("距比赛结束还有：", ((TextView) room.findViewById(R.id.tvTimerTip)).getText().toString());
		assertTrue(((TextView) room.findViewById(R.id.tvTimerLeft)).getText().length() > 0);

		// Tapping a row shows that player in the info panel.
		Tap.on(Tap.row(players, 2));
		String third = ((Player) players.getItemAtPosition(2)).getName();
		Wait.forSure("third player shown", () -> third.equals(((TextView) panel.findViewById(R.id.tvName)).getText().toString()), 5000);
		assertEquals("-40", ((TextView) panel.findViewById(R.id.tvTotalProfit)).getText().toString()); // third in room 100
	}

	/** The room reloads its players on its timer. That is a java.util.Timer (real time, not the looper's clock): its 50 s are cut to 1 s here. */
	@Test
	public void roomRefreshesOnItsTimer() throws Exception {
		ActivityController<GameProceedingActivityII> c = Robolectric.buildActivity(GameProceedingActivityII.class, watch(0, 101));
		// Set on the activity before setup(), so the value is already 1 when the screen starts its
		// timer.
		Field period = GameProceedingActivityII.class.getDeclaredField("refreshIntervalSeconds");
		period.setAccessible(true);
		period.setInt(c.get(), 1);
		ListView players = c.setup().get().findViewById(R.id.lvPlayers);
		Wait.forSure("players", () -> players.getCount() == 3, 10000);
		// The refresh is detected by object identity: a reload puts a new Room into the holder.
		Room shown = CurrentRoomHolder.currentRoom;
		// The 5000 ms window allows several 1 s periods.
		Wait.forSure("refreshed", () -> CurrentRoomHolder.currentRoom != shown && players.getCount() == 3, 5000);
		c.pause().stop().destroy(); // cancels the timer
	}

	@Test
	public void aFullRoomIsPagedByTwenty() {
		GameProceedingActivityII room = watchRunningRoom(3, 103);
		ListView players = room.findViewById(R.id.lvPlayers);
		// The first page holds 20 players plus one footer view.
		Wait.forSure("first page", () -> players.getCount() - players.getFooterViewsCount() == 20, 10000);
		assertEquals(1, players.getFooterViewsCount());
		// On the first page there is nothing to go back to, so btnBackPage is not clickable.
		assertFalse(room.findViewById(R.id.btnBackPage).isClickable());
		// 下一页 ends the list: the member drags the list up to it
		while (players.getLastVisiblePosition() < players.getCount() - 1) {
			// Each drag moves the list by 40 less than its own height, and the loop repeats until
			// the last item, which holds 下一页, is visible.
			Member.drag(players, 0, 40 - players.getHeight());
		}
		Tap.on(room.findViewById(R.id.btnNextPage));
		// The second page holds the remaining 2 players.
		Wait.forSure("second page", () -> players.getCount() - players.getFooterViewsCount() == 2, 10000);
		// Ranks continue from the first page, so the second page starts at 21.
		assertEquals("21", ((TextView) Tap.row(players, 0).findViewById(R.id.tvRank)).getText().toString());
		assertTrue(room.findViewById(R.id.btnBackPage).isClickable());
		// With no third page, btnNextPage is not clickable.
		assertFalse(room.findViewById(R.id.btnNextPage).isClickable());
	}
}
