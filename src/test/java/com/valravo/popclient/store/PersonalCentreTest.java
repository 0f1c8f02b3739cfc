package com.valravo.popclient.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.AboutMeActivity;
import com.valravo.popclient.model.Mission;
import com.valravo.popclient.recharge.RechargeActivity;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The personal centre (page key 3) from the main menu: profile, missions, my gifts, followed masters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PersonalCentreTest {

	private AboutMeActivity page;

	@Before
	public void setUp() {
		StoreFlow.login();
		// setUp opens the page and waits until its tab group exists.
		page = StoreFlow.page(3, AboutMeActivity.class, R.id.rgTab);
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private void tab(int radioId, int viewId) {
		// A tab's content is awaited by view id, since it is not there right after the tap.
		Tap.on(page.findViewById(radioId));
		Wait.forSure("tab", () -> page.findViewById(viewId) != null, 5000);
	}

	/** The profile shows the server's name and balances and one ad; an edit (name, avatar) is saved to the server and kept locally. */
	@Test
	public void profileShowsBalanceAndSavesEdits() throws Exception {
		// 5100 is the member's gold after the bonus, so this also waits for the server data to
		// arrive.
		Wait.forSure("profile", () -> text(R.id.tvName).equals("股海老手") && text(R.id.tvBalanceGold).equals("5100"), 10000);
		assertEquals("20000", text(R.id.tvBalanceSilver));
		assertEquals("0.62%", text(R.id.tvRightRate)); // the profile's right rate (goldSilverExactRate)
		// The register button is disabled for a member.
		assertFalse(page.findViewById(R.id.btnRegister).isEnabled());
		// Only rechargeAd1 exists: the three empty slots are removed.
		Wait.forSure("ads", () -> ((LinearLayout) page.findViewById(R.id.llAdConten)).getChildCount() == 1, 5000);

		Tap.on(page.findViewById(R.id.btnChange));
		// Edit mode shows the editing frame.
		assertEquals(View.VISIBLE, page.findViewById(R.id.flChangeing).getVisibility());
		((EditText) page.findViewById(R.id.etName)).setText("牛市先锋");
		Tap.on(page.findViewById(R.id.ivHeadChange));
		GridView heads = StoreFlow.popup().getContentView().findViewById(R.id.gvImage);
		// The avatar chooser is the latest popup, with 16 heads.
		assertEquals(16, heads.getAdapter().getCount());
		Tap.on(Tap.row(heads, 3));
		Wait.forSure("head chosen", () -> !StoreFlow.popup().isShowing(), 5000);
		Tap.on(page.findViewById(R.id.btnSave));
		// The success message has a trailing space.
		Wait.forSure("saved", () -> "修改个人资料成功 ".equals(StoreFlow.toast()), 10000);
		assertEquals("牛市先锋", StoreFlow.member().getString("nickName"));
		// Tapping position 3 stores imgId 3, on the server and locally.
		assertEquals(3, StoreFlow.member().getInt("imgId"));
		assertEquals("牛市先锋", UserPrefs.loadUser().getName());
		assertEquals(3, UserPrefs.loadUser().getImgId());
		assertEquals("牛市先锋", text(R.id.tvName));

		Tap.on(page.findViewById(R.id.btnRecharge));
		// The recharge button starts RechargeActivity.
		assertNotNull(AppHost.started(RechargeActivity.class));
	}

	/** The daily login mission is done after the login; its award is paid once, a second claim gets 300 (already claimed). */
	@Test
	public void missionAwardIsPaidOnce() throws Exception {
		tab(R.id.rbTask, R.id.gvMissions);
		GridView grid = page.findViewById(R.id.gvMissions);
		Tap.on(page.findViewById(R.id.tvDaily));
		// The daily filter is done once the first item has sort order 2; a waiting adapter alone
		// might still hold the previous list.
		Wait.forSure("daily missions", () -> grid.getAdapter() != null && ((Mission) grid.getAdapter().getItem(0)).getSortOrder() == 2, 10000);
		View row = Tap.row(grid, 0);
		assertEquals("每日登录", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		// The daily-login mission can be claimed because the login has already happened.
		assertTrue(row.findViewById(R.id.btnGetBonus).isEnabled());
		Tap.on(row.findViewById(R.id.btnGetBonus));
		// A member is shown the award times 1.1, and paid it (5100 + 110).
		Wait.forSure("award", () -> "您已成功领取任务奖励110金".equals(StoreFlow.toast()), 10000);
		// The server record, not just the toast, shows the gold paid.
		assertEquals(5210, StoreFlow.member().getLong("gold"));

		// Next day's start: the missions are fetched again and the same award is refused with 300.
		StoreFlow.restart();
		// Zero makes the next page treat the missions as stale and fetch them again.
		Preferences.putLongPreference("latestMissionDate", 0);
		page = StoreFlow.page(3, AboutMeActivity.class, R.id.rgTab);
		tab(R.id.rbTask, R.id.gvMissions);
		GridView again = page.findViewById(R.id.gvMissions);
		Tap.on(page.findViewById(R.id.tvDaily));
		Wait.forSure("missions again", () -> again.getAdapter() != null && ((Mission) again.getAdapter().getItem(0)).getSortOrder() == 2, 10000);
		Tap.on(Tap.row(again, 0).findViewById(R.id.btnGetBonus));
		Wait.forSure("already claimed", () -> "该任务奖励已领取".equals(StoreFlow.toast()), 10000);
		// The refused claim leaves gold at 5210.
		assertEquals(5210, StoreFlow.member().getLong("gold"));
	}

	/** The missions fetched again on a new day, in the same run, are listed once each. */
	@Test
	public void reloadedMissionsAreListedOnce() {
		tab(R.id.rbTask, R.id.gvMissions);
		GridView grid = page.findViewById(R.id.gvMissions);
		Tap.on(page.findViewById(R.id.tvDaily));
		Wait.forSure("daily missions", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000);
		int daily = grid.getAdapter().getCount();

		// Unlike missionAwardIsPaidOnce, the MissionManager caches are not cleared, so a refetch
		// that appended rows would show up in the count.
		Preferences.putLongPreference("latestMissionDate", 0);
		page = StoreFlow.page(3, AboutMeActivity.class, R.id.rgTab);
		tab(R.id.rbTask, R.id.gvMissions);
		// The date becomes nonzero once the new fetch is stored, so the count below is taken after
		// it.
		Wait.forSure("missions fetched", () -> Preferences.getLongPreference("latestMissionDate") > 0, 10000);
		GridView again = page.findViewById(R.id.gvMissions);
		Tap.on(page.findViewById(R.id.tvDaily));
		Wait.forSure("daily missions again", () -> again.getAdapter() != null && ((Mission) again.getAdapter().getItem(0)).getSortOrder() == 2, 10000);
		// The same number of daily rows as before the refetch.
		assertEquals(daily, again.getAdapter().getCount());
	}

	/** My gifts lists the bought gift; delivering it sends the address and the list shows it waiting for dispatch. */
	@Test
	public void giftIsDelivered() throws Exception {
		// The rbAddress tab holds the bought-gifts list.
		tab(R.id.rbAddress, R.id.lv);
		ListView list = page.findViewById(R.id.lv);
		// The seed store holds exactly one gift for this member.
		Wait.forSure("gifts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000);
		View row = Tap.row(list, 0);
		assertEquals("炒股秘籍", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		Tap.on(row.findViewById(R.id.btnGoGet));
		Wait.forSure("address dialog", () -> StoreFlow.popup().getContentView().findViewById(R.id.etAddress) != null, 5000);
		View dialog = StoreFlow.popup().getContentView();
		((EditText) dialog.findViewById(R.id.etAddress)).setText("北京市朝阳区1号");
		((EditText) dialog.findViewById(R.id.etTel)).setText("13800000001");
		((EditText) dialog.findViewById(R.id.etUCode)).setText("张三");
		// The address popup's button may not be laid out yet, so the tap waits for layout.
		Tap.onceLaidOut(dialog.findViewById(R.id.btnOK));
		Wait.forSure("delivered", () -> "物流请求已被受理，请保持收货手机的畅通！".equals(StoreFlow.toast()), 10000);
		// The gift under the member key 10001 now has statuCode 2.
		assertEquals(2, StoreFlow.store().getJSONObject("gifts").getJSONArray("10001").getJSONObject(0).getInt("statuCode"));
		// The list reloads and its first row shows 待发货.
		Wait.forSure("reloaded", () -> list.getChildCount() > 0 && "待发货".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvState)).getText().toString()), 10000);
	}

	/** Followed masters: the list, and a tap on the pool icon opens the master's pack. */
	@Test
	public void followedMasterShowsPool() {
		tab(R.id.rbMyMasters, R.id.lvFollower);
		ListView list = page.findViewById(R.id.lvFollower);
		// The member follows exactly one master.
		Wait.forSure("masters", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000);
		View row = Tap.row(list, 0);
		assertEquals("短线王", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		Tap.on(row.findViewById(R.id.ivPool));
		// The pool icon opens the pack dialog at once, and the pack fields fill in once the server
		// answers.
		View dialog = StoreFlow.popup().getContentView();
		assertEquals("【短线王】的私募包详情", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("已关注", ((TextView) dialog.findViewById(R.id.btnFollow)).getText().toString());
		Wait.forSure("pack", () -> "牛人短线包".equals(((TextView) dialog.findViewById(R.id.tvPackName)).getText().toString()), 10000);
		assertEquals("短线强势股组合", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
	}
}
