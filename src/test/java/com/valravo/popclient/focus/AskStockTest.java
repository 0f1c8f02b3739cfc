/*
 * Exercises the expert tab of the ask-stock section as the logged-in seed member: the teacher list
 * and its VIP and gold asks, the stock robot, the daily reports and the em-soft product page.
 * setUp logs in through FocusFlow and opens section 7, waiting until llTeacher exists. From there
 * the tests tap through popups with Tap and wait with Wait.forSure for changes driven by the
 * server. Balances are read from the server state through FocusFlow.coins, so figures such as 4900
 * or 18000 hold only from the seed balances each test starts with. viewText gathers a dialog's
 * nested texts for assertions on dialogs that have no id to check.
 */
package com.valravo.popclient.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.askstock.AskStockActivity;
import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.recharge.RechargeActivity;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The ask-stock section's expert tab (page key 7). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real fonts: the pages lay out as they show
public class AskStockTest {

	/**
	 * Reassigned whenever a test reopens the section, because only a fresh activity fetches its
	 * lists again.
	 */
	private AskStockActivity page;

	@Before
	public void setUp() {
		FocusFlow.start();
		page = FocusFlow.page(7, AskStockActivity.class, R.id.llTeacher);
	}

	/** The teachers' list; the VIP teacher's ask, refused to a non-VIP member, offers the qualification dialog. */
	@Test
	public void teachersAndVipTeacher() {
		ListView list = page.findViewById(R.id.lvAnswerType);
		// The adapter is set before the rows load, so the count of 2 is what proves the teachers
		// arrived.
		Wait.forSure("teachers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
		// This waits for both rows to be laid out and for row 0's avatar to be a real bitmap, not
		// a placeholder.
		Wait.forSure("teacher's avatar", () -> list.getChildCount() == 2 && image(list.getChildAt(0).findViewById(R.id.ivImg)), 10000);
		// Row 0 is the VIP teacher; only that row shows tvVipDetail, and row 1 keeps it GONE.
		View vip = Tap.row(list, 0);
		assertEquals(View.VISIBLE, vip.findViewById(R.id.tvVipDetail).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvVipDetail).getVisibility());
		assertEquals("VIP问股", ((TextView) vip.findViewById(R.id.btnOpenChat)).getText().toString());
		Tap.onceLaidOut(vip.findViewById(R.id.btnOpenChat));
		// The dialog has no distinguishing id, so it is recognised by the qualification text
		// gathered with viewText.
		Wait.forSure("VIP dialog", () -> FocusFlow.popup() != null && FocusFlow.popup().isShowing()
				&& viewText(FocusFlow.popup().getContentView()).contains("证券投资咨询执业资格"), 10000);
		// 马上获取: the recharge page for the VIP goods' price
		Tap.inPopup(R.id.btnOK);
		// A one-element array lets the lambda keep the intent it found.
		Intent[] recharge = { null };
		Wait.forSure("VIP goods", () -> (recharge[0] = AppHost.started(RechargeActivity.class)) != null, 10000);
		assertEquals("98", recharge[0].getStringExtra("amount"));
	}

	/** The gold teacher's ask, confirmed, is paid once a day: the next visit opens the chat without asking or charging again. */
	@Test
	public void goldAskIsPaidOnceADay() {
		ListView list = page.findViewById(R.id.lvAnswerType);
		// The rows must exist, not just the adapter, because the next line taps inside row 1.
		Wait.forSure("teachers", () -> list.getAdapter() != null && list.getChildCount() == 2, 10000);
		Tap.onceLaidOut(Tap.row(list, 1).findViewById(R.id.btnOpenChat));
		Tap.inPopup(R.id.btnOK); // 金币问股: 确认
		// The charge is checked on the server balance, not on the UI; 4900 is the expected balance
		// after this single paid ask.
		Wait.forSure("paid", () -> FocusFlow.coins("gold") == 4900, 10000);
		Wait.forSure("IM", () -> MissionUtil.missionInfo != null, 10000); // the chat needs the IM (connected at the first ask if not yet)
		AppHost.started(RCChatActivity.class); // that first chat, if the IM was there

		// Reopening the section gives a new list; the second tap on the same teacher must go
		// straight to the chat.
		page = FocusFlow.page(7, AskStockActivity.class, R.id.llTeacher);
		ListView again = page.findViewById(R.id.lvAnswerType);
		Wait.forSure("teachers again", () -> again.getAdapter() != null && again.getChildCount() == 2, 10000);
		Tap.onceLaidOut(Tap.row(again, 1).findViewById(R.id.btnOpenChat));
		assertEquals("【系统提示】问股二", AppHost.started(RCChatActivity.class).getStringExtra("enterHint"));
		// The gold balance is still 4900, which shows the second visit charged nothing.
		assertEquals(4900, FocusFlow.coins("gold"));
	}

	/** The stock robot: a stock picked with the keyboard gets its diagnosis and minute K-line, the askers' count the site's figure; a code the server has no quote for gets the code's message. */
	@Test
	public void stockRobot() {
		Tap.on(page.findViewById(R.id.llAuto));
		Wait.forSure("robot tab", () -> page.findViewById(R.id.btnSearchOut) != null, 10000);
		Wait.forSure("robot's ad", () -> image(page.findViewById(R.id.ivOutImg)), 10000);
		// For a logged-in member tvMember stays GONE; the tourist part below expects it VISIBLE.
		assertEquals(View.GONE, page.findViewById(R.id.tvMember).getVisibility());
		// The keys spell the code: btn600 followed by three btn0 gives 600000. btnSearchNum and
		// then btnYes confirm it.
		pick(R.id.btnSearchOut, R.id.btn600, R.id.btn0, R.id.btn0, R.id.btn0, R.id.btnSearchNum);
		TextView kLineForm = page.findViewById(R.id.tvKLineForm);
		Wait.forSure("diagnosis", () -> page.findViewById(R.id.svContent).getVisibility() == View.VISIBLE, 10000);
		// The diagnosis text is filled in by the page from the server's quote for that code.
		assertEquals("收于10.52，较昨收上涨1.15%", kLineForm.getText().toString());
		assertEquals("浦发银行600000", ((TextView) page.findViewById(R.id.tvStockInfo)).getText().toString());
		assertTrue(((TextView) page.findViewById(R.id.tvTomorrowTip)).getText().toString().contains("明日操作提示:持股观望"));
		TextView caption = page.findViewById(R.id.frKline).findViewById(R.id.tvCaption);
		Wait.forSure("minute K-line", () -> caption.getText().toString().contains("浦发银行"), 10000);

		// Removes that quote entry from the server's market data so the next search finds no
		// quote.
		TestServer.remove("market", "quotes", "1002415");
		// The keys here spell 002415: btn002, then 4, 1 and 5.
		pick(R.id.btnSearchInside, R.id.btn002, R.id.btn4, R.id.btn1, R.id.btn5, R.id.btnSearchNum);
		Wait.until(() -> "没有找到代码为002415的股票".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("没有找到代码为002415的股票", ShadowToast.getTextOfLatestToast());

		AppState.loggedIn = false; // a tourist: the robot shows the register banner instead of the keyboard
		page = FocusFlow.page(7, AskStockActivity.class, R.id.llTeacher); // the new pager fetches the site's figures (ask/getLatestSalesData)
		// The robot tab is on the new page, so it is tapped again.
		Tap.on(page.findViewById(R.id.llAuto));
		Wait.forSure("robot tab", () -> page.findViewById(R.id.btnSearchOut) != null, 10000);
		assertEquals(View.VISIBLE, page.findViewById(R.id.tvMember).getVisibility());
		TextView askers = page.findViewById(R.id.rlWelcome).findViewById(R.id.tvAskersCount);
		Wait.until(() -> "2872".equals(askers.getText().toString()), 5000);
		assertEquals("2872", askers.getText().toString()); // counting the asker served above
		Tap.on(page.findViewById(R.id.btnSearchOut));
		// As a tourist the search button still opens a popup, but one without the keyboard's
		// btn600 key.
		assertTrue(FocusFlow.popup().isShowing() && FocusFlow.popup().getContentView().findViewById(R.id.btn600) == null);
	}

	/** Keys on the stock keyboard that search button opens, then OK on the robot's confirmation dialog. */
	private void pick(int search, int... keys) {
		// The search button opens the keyboard popup; each key is tapped in the latest popup, and
		// btnYes confirms the code.
		Tap.onceLaidOut(page.findViewById(search));
		for (int key : keys) {
			Tap.inPopup(key);
		}
		Tap.inPopup(R.id.btnYes);
	}

	/** The daily reports: price and list; RMB goes to the recharge page; detail refused until subscribed with silver, then the report opens and leads back to the list. */
	@Test
	public void dailyReports() throws Exception {
		Tap.on(page.findViewById(R.id.llNewPaper));
		// The grid must hold exactly two reports before the price and rows are used.
		Wait.forSure("report list", () -> page.findViewById(R.id.gvNewspaper) != null
				&& ((GridView) page.findViewById(R.id.gvNewspaper)).getAdapter() != null
				&& ((GridView) page.findViewById(R.id.gvNewspaper)).getAdapter().getCount() == 2, 10000);
		Wait.forSure("price", () -> ((TextView) page.findViewById(R.id.tvPrice)).getText().toString().contains("200"), 10000);
		Tap.onceLaidOut(page.findViewById(R.id.btnNewspaperBuy));
		buyWith(R.id.llRMB); // RMB: the recharge page, for the price in yuan
		Intent[] started = { null };
		Wait.forSure("recharge page", () -> (started[0] = AppHost.started(RechargeActivity.class)) != null, 5000);
		Intent recharge = started[0];
		// The recharge intent is tagged with the newspaper target and the price in yuan.
		assertEquals("newspaper", recharge.getStringExtra("target"));
		assertEquals("20", recharge.getStringExtra("amount"));
		GridView grid = page.findViewById(R.id.gvNewspaper);
		// An unsubscribed report does not open; tapping it brings up the subscribe offer instead.
		Tap.on(Tap.row(grid, 0));
		Tap.inPopup(R.id.llGo); // the subscribe offer
		buyWith(R.id.llSilver);
		Button buy = page.findViewById(R.id.btnNewspaperBuy);
		// The buy button's label changes to 已订阅 only after the server accepts the silver payment.
		Wait.forSure("subscribed", () -> "已订阅".equals(buy.getText().toString()), 10000);
		assertEquals(18000, FocusFlow.coins("silver"));
		// Once subscribed, the same row opens the report text in place of the grid.
		Tap.on(Tap.row(grid, 0));
		TextView content = page.findViewById(R.id.tvContent);
		Wait.forSure("report", () -> content.isShown() && content.getText().toString().contains("银行板块估值处于低位"), 10000);
		Tap.on(page.findViewById(R.id.llBackNewspaper)); // back to the list
		// Going back must show the grid again and hide the report content.
		assertTrue(grid.isShown() && !content.isShown());
	}

	/**
	 * Picks the coin row in the pay popup, then taps btnBuy in the same popup.
	 */
	private void buyWith(int coinRow) {
		Tap.inPopup(coinRow);
		Tap.on(FocusFlow.popup().getContentView().findViewById(R.id.btnBuy));
	}

	/** The em-soft product page: buy gift 58 with gold, the consult number and the online chat. */
	@Test
	public void emSoft() throws Exception {
		Tap.on(page.findViewById(R.id.llEMCommodity));
		Wait.forSure("product page", () -> page.findViewById(R.id.btnBuy) != null && page.findViewById(R.id.btnBuy).isShown(), 10000);
		// The product image sits in the view two levels above the buy button, so it is looked up
		// from there.
		Wait.forSure("product image", () -> image(((View) page.findViewById(R.id.btnBuy).getParent().getParent()).findViewById(R.id.ivImg)), 10000);
		Tap.onceLaidOut(page.findViewById(R.id.btnBuy));
		Tap.inPopup(R.id.btnOK);
		// 4200 is the gold balance expected after buying gift 58.
		Wait.forSure("bought", () -> FocusFlow.coins("gold") == 4200, 10000);
		Tap.on(page.findViewById(R.id.btnContact));
		// The consult button starts a dial intent whose data is the tel: URI.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:4000000000", dial.getDataString());
		Tap.on(page.findViewById(R.id.btnContactOnline)); // connects the IM first, as on the main menu
		Wait.forSure("IM", () -> MissionUtil.missionInfo != null, 10000);
		// The IM is now connected, so this second tap opens the chat with the product's hint.
		Tap.on(page.findViewById(R.id.btnContactOnline));
		assertEquals("【系统提示】 软件一", AppHost.started(RCChatActivity.class).getStringExtra("enterHint"));
	}

	/** An image view showing a picture loaded from the server (placeholders are shapes or none). */
	private static boolean image(View v) {
		// True only when the drawable is a BitmapDrawable holding a bitmap. It throws
		// ClassCastException if v is not an ImageView.
		return ((ImageView) v).getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap() != null;
	}

	/**
	 * Walks the tree depth-first and appends each TextView's text (buttons included) followed by a
	 * newline; a view that shows no text adds nothing.
	 */
	static String viewText(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				b.append(viewText(((android.view.ViewGroup) v).getChildAt(i)));
			}
		}
		return b.toString();
	}
}
