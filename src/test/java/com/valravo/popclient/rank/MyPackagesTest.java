/*
 * Works on the factory page's "my packages" tab and on the followed masters in the personal
 * centre. Every test waits for the tab's list by its count of four rows and then reads rows 1 to
 * 3, which hold the seeded packs. A tap on a row opens the package in the popup that
 * PublishPackageTest.popup() returns, and opened() waits until that popup really holds the
 * package's stock list. The last test deletes a followed master through the list's delete button
 * and then checks the server's stored state.
 */
package com.valravo.popclient.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.AboutMeActivity;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.thumb.NewThumbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "my packages" tab lists the master's packs with their status; a followed master is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MyPackagesTest {

	@Test
	public void listsPacksWithStatus() {
		NewThumbActivity a = MastersTest.factory("13800000001");
		Tap.on(a.findViewById(R.id.rb_my_thumb));
		// The list view may not exist just after the tab tap, so its presence is checked before
		// its count.
		Wait.forSure("my packages", () -> a.findViewById(R.id.lv_my_thumb) != null
				&& ((ListView) a.findViewById(R.id.lv_my_thumb)).getCount() == 4, 10000);
		ListView list = a.findViewById(R.id.lv_my_thumb);
		// Row 0 isn't checked; rows 1 to 3 must read on sale, under review and refused, in that
		// order.
		assertEquals("在售", state(list, 1));
		assertEquals("审核中", state(list, 2));
		assertEquals("审核未通过", state(list, 3));
	}

	/** Each seeded package opens on a tap on its row (its period shown on the spinner) with its stock; 编辑 opens it too. */
	@Test
	public void seededPackagesOpen() {
		NewThumbActivity a = MastersTest.factory(Member.PHONE);
		Tap.on(a.findViewById(R.id.rb_my_thumb));
		Wait.forSure("my packages", () -> a.findViewById(R.id.lv_my_thumb) != null
				&& ((ListView) a.findViewById(R.id.lv_my_thumb)).getCount() == 4, 10000);
		ListView list = a.findViewById(R.id.lv_my_thumb);
		String[] periods = a.getResources().getStringArray(R.array.period_array);
		// The row r pack's stock name and period sit at packs[r - 1]; periods come from the
		// period_array resource, so the spinner is compared with the same strings it shows.
		String[][] packs = { { "工商银行", periods[2] }, { "宁德时代", periods[1] }, { "比亚迪", periods[0] } };
		for (int row = 1; row <= 3; row++) {
			// getChildAt counts the laid-out children from the top, which matches adapter
			// positions only while the list is not scrolled.
			Tap.on(list.getChildAt(row));
			opened("row " + row);
			View popup = PublishPackageTest.popup().getContentView();
			ListView stocks = popup.findViewById(R.id.lvThumbStock);
			// A package's stocks load after the popup shows, so the adapter is waited for; one
			// stock each.
			Wait.forSure("stocks of row " + row, () -> stocks.getAdapter() != null && stocks.getAdapter().getCount() == 1, 10000);
			assertEquals(packs[row - 1][0], ((PriceInfo) stocks.getAdapter().getItem(0)).getStock().getStockName());
			assertEquals(packs[row - 1][1], ((Spinner) popup.findViewById(R.id.spIndex)).getSelectedItem());
			PublishPackageTest.popup().dismiss(); // the back key
		}
		// Row 1's edit button must open the same package popup.
		Tap.on(list.getChildAt(1).findViewById(R.id.btn_thumb_edit));
		opened("编辑");
	}

	/** A lone "." typed into the target price of a package that failed review (editable) is no price yet: saved as 0, no crash. */
	@Test
	public void loneDecimalPointIsNoPriceYet() {
		NewThumbActivity a = MastersTest.factory(Member.PHONE);
		Tap.on(a.findViewById(R.id.rb_my_thumb));
		Wait.forSure("my packages", () -> a.findViewById(R.id.lv_my_thumb) != null
				&& ((ListView) a.findViewById(R.id.lv_my_thumb)).getCount() == 4, 10000);
		// Row 3 is the refused pack, the one whose prices can still be changed.
		Tap.on(((ListView) a.findViewById(R.id.lv_my_thumb)).getChildAt(3));
		opened("row 3");
		View popup = PublishPackageTest.popup().getContentView();
		ListView stocks = popup.findViewById(R.id.lvThumbStock);
		Wait.forSure("its stock", () -> stocks.getAdapter() != null && stocks.getAdapter().getCount() == 1, 10000);
		EditText target = popup.findViewById(R.id.edt_target_price);
		assertTrue(target.isEnabled());
		// The price is read straight after setText, with no wait, so the row's PriceInfo must
		// follow the field as it changes; "." must give 0.0 rather than a parse failure.
		target.setText(".");
		assertEquals(0.0, ((PriceInfo) stocks.getAdapter().getItem(0)).getHighPrice(), 0);
		assertTrue(PublishPackageTest.popup().isShowing());
	}

	/**
	 * The newest popup could be another dialog, so showing alone isn't enough; it must also hold
	 * the package's stock list.
	 */
	static void opened(String by) {
		Wait.forSure(by + " opens the package", () -> PublishPackageTest.popup().isShowing()
				&& PublishPackageTest.popup().getContentView().findViewById(R.id.lvThumbStock) != null, 10000);
	}

	/**
	 * Builds the row afresh from the adapter with no view to reuse, so rows that are not laid out
	 * can be read too.
	 */
	static String state(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_thumb_state)).getText().toString();
	}

	@Test
	public void deletesFollowedMaster() {
		// Key 3 of the main menu opens the personal centre.
		AboutMeActivity me = Member.openSection(RankingsTest.start(Member.PHONE), 3, AboutMeActivity.class);
		Wait.forSure("personal centre", () -> me.findViewById(R.id.rgTab) != null, 10000);
		Tap.on(me.findViewById(R.id.rbMyMasters));
		Wait.forSure("masters", () -> me.findViewById(R.id.lvFollower) != null
				&& ((ListView) me.findViewById(R.id.lvFollower)).getAdapter() != null
				&& ((ListView) me.findViewById(R.id.lvFollower)).getAdapter().getCount() == 1, 10000);
		ListView list = me.findViewById(R.id.lvFollower);
		// An adapter count of 1 doesn't mean the row is laid out yet; the child must exist before
		// its delete button is tapped.
		Wait.forSure("master's row", () -> list.getChildCount() == 1, 5000);
		Tap.on(list.getChildAt(0).findViewById(R.id.btnDel));
		Wait.forSure("deleted", () -> list.getAdapter().getCount() == 0, 10000);
		// Spaces are stripped so the JSON is matched however it is spaced; the follow list under
		// 10001 must be empty.
		assertEquals(true, TestServer.state().replace(" ", "").contains("\"10001\":[]"));
	}
}
