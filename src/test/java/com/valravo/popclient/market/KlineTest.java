/*
 * Walks the market page's K-line chart: the minute view for the first row, the day and 60-minute
 * periods, the full-screen KlineActivity started for the same stock, and the MA10 toggle kept
 * across two full-screen activities. Chart labels only update when the chart draws, so firstDate
 * draws klineView onto an offscreen bitmap before it reads llDates. The full-screen activity is
 * built from the recorded intent, torn down, then built again to show that the toggle survives.
 */
package com.valravo.popclient.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.fragment.StockKLineFragment;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** K-line periods, full screen (KlineActivity) and the MA toggles kept in preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class KlineTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The first time label under the chart, as the next frame of the chart sets it. */
	private static String firstDate(View k) {
		// Drawing onto a 480 by 240 bitmap runs the view's draw code, which sets the date labels.
		// Without the draw, the label would still hold an earlier period's text.
		k.findViewById(R.id.klineView).draw(new Canvas(Bitmap.createBitmap(480, 240, Bitmap.Config.ARGB_8888)));
		return ((TextView) ((ViewGroup) k.findViewById(R.id.llDates)).getChildAt(0)).getText().toString();
	}

	@Test
	public void periodsFullScreenAndAveragesKept() {
		MarketActivity m = MarketFlow.start();
		View k = m.klineFragment.getView();
		// The first row (上证指数) opens in minute mode.
		Wait.forSure("minute line", () -> text(k, R.id.tvCaption).startsWith("000001") && "09:40".equals(firstDate(k)), 10000);
		assertTrue(text(k, R.id.tvPriceMinute0).length() > 0);

		MarketFlow.click(k, R.id.btnDay);
		// Day labels carry 月 and minute-based labels carry a colon, so the first label is enough
		// to tell the periods apart.
		Wait.forSure("day line", () -> firstDate(k).contains("月") && text(k, R.id.tvPrice0).length() > 0, 10000);
		assertEquals(View.VISIBLE, k.findViewById(R.id.llPriceNormal).getVisibility());
		MarketFlow.click(k, R.id.btnSixty);
		Wait.forSure("60-minute line", () -> firstDate(k).contains(":"), 10000);

		// Full screen: KlineActivity with the same stock and period.
		MarketFlow.click(k, R.id.btnCover);
		// Robolectric records started activities instead of launching them; the next recorded one
		// is the full-screen request.
		Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(KlineActivity.class.getName(), full.getComponent().getClassName());
		// Building from that same intent gives the new activity the extras the chart put there.
		ActivityController<KlineActivity> c = Robolectric.buildActivity(KlineActivity.class, full).setup();
		View f = c.get().klineFragment.getView();
		Wait.forSure("full-screen caption", () -> text(f, R.id.tvCaption).startsWith("000001"), 10000);
		Tap.on(f.findViewById(R.id.tvAverageII));
		// The tap turns MA10 off at once, with no further step.
		assertFalse(c.get().klineFragment.showAverageII);
		// The first instance is run through to destroy before a second one is built from the same
		// intent.
		c.pause().stop().destroy();

		// The toggle is kept: the next full screen starts with MA10 off.
		KlineActivity again = Robolectric.buildActivity(KlineActivity.class, full).setup().get();
		StockKLineFragment g = again.klineFragment;
		assertFalse(g.showAverageII);
		assertTrue(g.showAverageI);
		// The off toggle shows dimmed at alpha 0.3, while showAverageI stays on.
		assertEquals(0.3f, g.getView().findViewById(R.id.tvAverageII).getAlpha(), 0.001f);
	}
}
