package com.valravo.popclient.rank;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valravo.popclient.R;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.thumb.NewThumbActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the factory page (main menu, key 6) of a master with quota; a package without a name gets the code's own message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi") // the program's screen: the three rows show, the dialogs' buttons are tapped
public class PublishPackageTest {

	@Test
	public void missingNameIsRefused() {
		NewThumbActivity a = MastersTest.factory(Member.PHONE);
		Wait.forSure("quota", () -> Settings.currentMode > 0, 10000);
		a.findViewById(R.id.btnPublish).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.must_write_stock_package_name), ShadowToast.getTextOfLatestToast());
	}

	/** Three stocks with prices and notes, tapped between and published: the server stores each stock's prices and note as typed. */
	@Test
	public void tappedStocksKeepWhatWasTyped() throws Exception {
		NewThumbActivity a = MastersTest.factory(Member.PHONE);
		Wait.forSure("quota", () -> Settings.currentMode > 0, 10000);
		ListView rows = a.findViewById(R.id.lvThumbStock);
		String[][] typed = { { "600000", "11.5", "9.8", "银行龙头" }, { "600519", "1800.0", "1600.0", "白酒龙头" }, { "002415", "35.0", "28.0", "安防龙头" } };
		int[][] keys = { { R.id.btn600, R.id.btn0, R.id.btn0, R.id.btn0 }, { R.id.btn600, R.id.btn5, R.id.btn1, R.id.btn9 }, { R.id.btn002, R.id.btn4, R.id.btn1, R.id.btn5 } };
		for (int i = 0; i < typed.length; i++) {
			a.findViewById(R.id.btnAdd).performClick();
			View kb = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			for (int k : keys[i]) {
				kb.findViewById(k).performClick();
			}
			kb.findViewById(R.id.btnSearchNum).performClick();
			final int n = i + 1;
			Wait.forSure("row", () -> rows.getChildCount() == n, 5000);
			rows.performItemClick(rows.getChildAt(i), i, i);
			((EditText) a.findViewById(R.id.edt_target_price)).setText(typed[i][1]);
			((EditText) a.findViewById(R.id.edt_risk_price)).setText(typed[i][2]);
			((EditText) a.findViewById(R.id.etExplain)).setText(typed[i][3]);
		}
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		assertEquals("银行龙头", ((EditText) a.findViewById(R.id.etExplain)).getText().toString());
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		((EditText) a.findViewById(R.id.etPackageName)).setText("三只龙头");
		a.findViewById(R.id.btnPackageSummary).performClick();
		View summary = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) summary.findViewById(R.id.etSummary)).setText("龙头组合");
		summary.findViewById(R.id.btnOK).performClick();
		a.findViewById(R.id.btnPublish).performClick();
		Wait.forSure("published", () -> TestServer.state().contains("三只龙头"), 10000);

		JSONArray packs = new JSONObject(TestServer.state()).getJSONObject("rank").getJSONArray("packs");
		JSONArray items = packs.getJSONObject(packs.length() - 1).getJSONArray("items");
		int kept = 0;
		for (int j = 0; j < items.length(); j++) {
			JSONObject item = items.getJSONObject(j);
			for (String[] t : typed) {
				if (t[0].equals(item.getJSONObject("stocks").optString("stockCode"))) {
					assertEquals(t[0], Double.parseDouble(t[1]), item.getDouble("targetPrice"), 0);
					assertEquals(t[0], Double.parseDouble(t[2]), item.getDouble("stopLossPrice"), 0);
					assertEquals(t[0], t[3], item.getString("description"));
					kept++;
				}
			}
		}
		assertEquals("stocks kept: " + items, 3, kept);
	}

	/** A package of two stocks (picked with the stock keyboard, prices, summary, name) is published and opens from my packages with both. */
	@Test
	public void publishedPackageOpensWithBothStocks() {
		NewThumbActivity a = MastersTest.factory(Member.PHONE);
		Wait.forSure("quota", () -> Settings.currentMode > 0, 10000);
		pick(a, R.id.btn600, R.id.btn0, R.id.btn0, R.id.btn0, R.id.btnSearchNum);
		pick(a, R.id.btn300, R.id.btn7, R.id.btn5, R.id.btn0, R.id.btnSearchNum);
		ListView stocks = a.findViewById(R.id.lvThumbStock);
		Wait.forSure("two stocks", () -> stocks.getCount() == 2, 5000);
		prices(a, stocks, 1, "230", "190");
		prices(a, stocks, 0, "12", "9.5");
		a.findViewById(R.id.btnPackageSummary).performClick();
		((EditText) popup().getContentView().findViewById(R.id.etSummary)).setText("银行加电池");
		popup().getContentView().findViewById(R.id.btnOK).performClick();
		((EditText) a.findViewById(R.id.etPackageName)).setText("双股包");
		a.findViewById(R.id.btnPublish).performClick();
		Wait.forSure("published", () -> ((EditText) a.findViewById(R.id.etPackageName)).getText().length() == 0, 10000);

		a.selectChildTab(2);
		Wait.forSure("my packages", () -> a.findViewById(R.id.lv_my_thumb) != null
				&& ((ListView) a.findViewById(R.id.lv_my_thumb)).getCount() == 5, 10000);
		ListView mine = a.findViewById(R.id.lv_my_thumb);
		mine.performItemClick(null, 4, 0);
		ListView opened = popup().getContentView().findViewById(R.id.lvThumbStock);
		Wait.forSure("the package's stocks", () -> opened.getAdapter() != null && opened.getAdapter().getCount() == 2, 10000);
		assertEquals("浦发银行", ((PriceInfo) opened.getAdapter().getItem(0)).getStock().getStockName());
		assertEquals(12.0, ((PriceInfo) opened.getAdapter().getItem(0)).getHighPrice(), 0);
		assertEquals("宁德时代", ((PriceInfo) opened.getAdapter().getItem(1)).getStock().getStockName());
		assertEquals(190.0, ((PriceInfo) opened.getAdapter().getItem(1)).getLatestPrice(), 0);
	}

	/** Adds a stock with the stock keyboard's keys. */
	private static void pick(NewThumbActivity a, int... keys) {
		a.findViewById(R.id.btnAdd).performClick();
		View kb = popup().getContentView();
		for (int key : keys) {
			kb.findViewById(key).performClick();
			Wait.idle(50);
		}
	}

	/** Taps the stock's row and fills in its target and stop-loss prices. */
	private static void prices(NewThumbActivity a, ListView stocks, int row, String target, String stopLoss) {
		stocks.performItemClick(stocks.getChildAt(row), row, row);
		((EditText) a.findViewById(R.id.edt_target_price)).setText(target);
		((EditText) a.findViewById(R.id.edt_risk_price)).setText(stopLoss);
	}

	static android.widget.PopupWindow popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
