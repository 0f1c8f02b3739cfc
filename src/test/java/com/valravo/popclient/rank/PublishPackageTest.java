package com.valravo.popclient.rank;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Tap;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The factory page (main menu, key 6) of a master with quota; a package without a name gets the code's own message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi") // the program's screen: the three rows show, the dialogs' buttons are tapped
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real fonts: the pages lay out as they show
public class PublishPackageTest {

	@Test
	public void missingNameIsRefused() {
		NewThumbActivity a = MastersTest.factory(Member.PHONE);
		Wait.forSure("quota", () -> Settings.currentMode > 0, 10000);
		Tap.on(a.findViewById(R.id.btnPublish));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.must_write_stock_package_name), ShadowToast.getTextOfLatestToast());
	}

	/** Three stocks with prices and notes, tapped between and published: the server stores each stock's prices and note as typed; then a package of one stock. */
	@Test
	public void tappedStocksKeepWhatWasTyped() throws Exception {
		NewThumbActivity a = MastersTest.factory(Member.PHONE);
		Wait.forSure("quota", () -> Settings.currentMode > 0, 10000);
		ListView rows = a.findViewById(R.id.lvThumbStock);
		String[][] typed = { { "600000", "11.5", "9.8", "银行龙头" }, { "600519", "1800.0", "1600.0", "白酒龙头" }, { "002415", "35.0", "28.0", "安防龙头" } };
		int[][] keys = { { R.id.btn600, R.id.btn0, R.id.btn0, R.id.btn0 }, { R.id.btn600, R.id.btn5, R.id.btn1, R.id.btn9 }, { R.id.btn002, R.id.btn4, R.id.btn1, R.id.btn5 } };
		for (int i = 0; i < typed.length; i++) {
			pick(a, keys[i]);
			Tap.inPopup(R.id.btnSearchNum);
			final int n = i + 1;
			Wait.forSure("row", () -> rows.getChildCount() == n, 5000);
			row(a, rows, i);
			((EditText) a.findViewById(R.id.edt_target_price)).setText(typed[i][1]);
			((EditText) a.findViewById(R.id.edt_risk_price)).setText(typed[i][2]);
			((EditText) a.findViewById(R.id.etExplain)).setText(typed[i][3]);
		}
		row(a, rows, 0);
		assertEquals("银行龙头", ((EditText) a.findViewById(R.id.etExplain)).getText().toString());
		row(a, rows, 1);
		((EditText) a.findViewById(R.id.etPackageName)).setText("三只龙头");
		summary(a, "龙头组合");
		Tap.on(a.findViewById(R.id.btnPublish));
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

		// The next package, of one stock, goes out with that one stock.
		Tap.inPopup(R.id.btnOK); // 股包发布成功: 确定
		pick(a, R.id.btn600, R.id.btn5, R.id.btn1, R.id.btn9, R.id.btnSearchNum);
		Wait.forSure("one row", () -> rows.getChildCount() == 1, 5000);
		prices(a, rows, 0, "1800", "1600");
		((EditText) a.findViewById(R.id.etPackageName)).setText("单股包");
		summary(a, "白酒");
		Tap.on(a.findViewById(R.id.btnPublish));
		Wait.forSure("the second published", () -> TestServer.state().contains("单股包"), 10000);
		packs = new JSONObject(TestServer.state()).getJSONObject("rank").getJSONArray("packs");
		assertEquals(1, packs.getJSONObject(packs.length() - 1).getJSONArray("items").length());
	}

	/** A package of two stocks (picked with the stock keyboard, prices, summary, name) is published and opens from my packages with both. */
	@Test
	public void publishedPackageOpensWithBothStocks() {
		NewThumbActivity a = MastersTest.factory(Member.PHONE);
		Wait.forSure("quota", () -> Settings.currentMode > 0, 10000);
		pick(a, R.id.btn600, R.id.btn0, R.id.btn0, R.id.btn0, R.id.btnSearchNum);
		pick(a, R.id.btn300, R.id.btn7, R.id.btn5, R.id.btn0, R.id.btnSearchNum);
		ListView stocks = a.findViewById(R.id.lvThumbStock);
		Wait.forSure("two stocks", () -> stocks.getChildCount() == 2, 5000);
		prices(a, stocks, 1, "230", "190");
		prices(a, stocks, 0, "12", "9.5");
		summary(a, "银行加电池");
		((EditText) a.findViewById(R.id.etPackageName)).setText("双股包");
		Tap.on(a.findViewById(R.id.btnPublish));
		Wait.forSure("published", () -> ((EditText) a.findViewById(R.id.etPackageName)).getText().length() == 0, 10000);
		Tap.inPopup(R.id.btnOK); // 股包发布成功: 确定

		Tap.on(a.findViewById(R.id.rb_my_thumb));
		Wait.forSure("my packages", () -> a.findViewById(R.id.lv_my_thumb) != null
				&& ((ListView) a.findViewById(R.id.lv_my_thumb)).getCount() == 5, 10000);
		ListView mine = a.findViewById(R.id.lv_my_thumb);
		Tap.on(Tap.row(mine, 4));
		MyPackagesTest.opened("row 4");
		ListView opened = popup().getContentView().findViewById(R.id.lvThumbStock);
		Wait.forSure("the package's stocks", () -> opened.getAdapter() != null && opened.getAdapter().getCount() == 2, 10000);
		assertEquals("浦发银行", ((PriceInfo) opened.getAdapter().getItem(0)).getStock().getStockName());
		assertEquals(12.0, ((PriceInfo) opened.getAdapter().getItem(0)).getHighPrice(), 0);
		assertEquals("宁德时代", ((PriceInfo) opened.getAdapter().getItem(1)).getStock().getStockName());
		assertEquals(190.0, ((PriceInfo) opened.getAdapter().getItem(1)).getLatestPrice(), 0);
	}

	/** Adds a stock with the stock keyboard's keys. */
	private static void pick(NewThumbActivity a, int... keys) {
		Tap.on(a.findViewById(R.id.btnAdd));
		View kb = popup().getContentView();
		for (int key : keys) {
			Tap.onceLaidOut(kb.findViewById(key));
		}
	}

	/** Taps the stock's row where it shows, once the rows laid out again after typing (a list takes no tap before), and waits until the page shows that stock. */
	private static void row(NewThumbActivity a, ListView rows, int position) {
		View row = Tap.row(rows, position);
		String name = ((TextView) row.findViewById(R.id.tvName)).getText().toString();
		Tap.on(row);
		Wait.forSure("stock " + name, () -> name.equals(((TextView) a.findViewById(R.id.tvCaption)).getText().toString()), 5000);
	}

	/** Writes the package's summary in its dialog and confirms it. */
	private static void summary(NewThumbActivity a, String text) {
		Tap.on(a.findViewById(R.id.btnPackageSummary));
		((EditText) popup().getContentView().findViewById(R.id.etSummary)).setText(text);
		Tap.inPopup(R.id.btnOK);
	}

	/** Taps the stock's row and fills in its target and stop-loss prices. */
	private static void prices(NewThumbActivity a, ListView stocks, int row, String target, String stopLoss) {
		row(a, stocks, row);
		((EditText) a.findViewById(R.id.edt_target_price)).setText(target);
		((EditText) a.findViewById(R.id.edt_risk_price)).setText(stopLoss);
	}

	static android.widget.PopupWindow popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
