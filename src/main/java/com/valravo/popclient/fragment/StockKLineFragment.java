/*
 * Shows one stock's chart in a KlineView, with a quote header, price and volume axis labels and
 * five period buttons. onCreateView picks the normal or fullscreen layout depending on whether the
 * host is KlineActivity. It wires the period buttons and, in fullscreen, the moving-average
 * toggles restored from preferences, then selects the minute period. showStock stores the kline,
 * requests dynamic kline data from ServerApi with callbacks, and hands the data to klineView. The
 * fragment is registered as klineView's listener, so setTimeLabels, setPriceLevels and
 * setVolumeLevels fill the axis labels. The selected period, kept in selectedPeriodView and
 * selectedPeriod, decides which price column and tips are visible; price updates and user period
 * changes go out through KLineListener.
 */
package com.valravo.popclient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.market.KlineActivity;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.StockKline;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.TextFormat;
import com.valravo.popclient.widget.KlineView;

import java.util.List;

/**
 * Fragment containing stock market data for one stock.
 */
public class StockKLineFragment extends Fragment implements KlineView.KlineListener {

	private View rootView;
	// 主图的移动平均线
	public boolean showAverageI = true, showAverageII = true,
			showAverageIII = true;
	KlineView klineView;
	TextView captionText;
	TextView priceText;
	TextView riseText;
	TextView risedPriceText;
	TextView highText;
	TextView lowText;

	TextView volRatioText;
	TextView peRatioText;

	/**
	 * stockKline is set by showStock; both it and stockDetail must be non-null before
	 * FullscreenClickListener opens the fullscreen chart.
	 */
	StockKline stockKline;
	Stock stockDetail;

	private LinearLayout datesLayout;
	private LinearLayout klineFrameLayout;
	private LinearLayout normalPriceLayout;
	private LinearLayout minutePriceLayout;
	private LinearLayout averageTipLayout;
	private TextView price0Label;
	private TextView price25Label;
	private TextView price50Label;
	private TextView price75Label;
	private TextView price100Label;
	private TextView volume0;
	private TextView volume50;
	private TextView volume100;
	private TextView minutePrice0;
	private TextView minutePrice25;
	private TextView minutePrice50;
	private TextView minutePrice75;
	private TextView minutePrice100;
	TextView minuteButton;
	TextView sixtyButton;
	TextView dayButton;
	TextView weekButton;
	TextView monthButton;
	private TextView coverButton;

    TextView averageI;
	TextView averageII;
	TextView averageIII;

	private boolean fullscreen = false;

	/**
	 * Parallel arrays: periodButtons[i] maps to periodKeys[i], and index 0 ("minute") is the
	 * minute chart that the layout checks treat specially.
	 */
	private TextView[]     periodButtons;
	private String[]       periodKeys = { "minute", "min60", "day", "week", "month" };

    TextView selectedPeriodView;
	/**
	 * Empty until onCreateView selects the minute button.
	 */
	String selectedPeriod = "";

	KLineListener  listener;

	/**
	 * Formats the given value divided by ten thousand.
	 */
	private static String formatTenThousand(double x) {
		// For example, 1,250,000 becomes 125 before formatting.
		return TextFormat.getInstance().formatDouble(x / 10000);
	}

	/**
	 * Shrinks the text size of longer labels.
	 */
	private static void adjustTextSize(TextView[] items) {
		// More than 7 characters gives size 6, 6 or 7 characters give size 7, and up to 5 give
		// size 10; "12345.67" has 8 characters, so it gets size 6.
		for (TextView text : items) {
			if (text.getText().length() > 7) {
				text.setTextSize(6);
			} else if (text.getText().length() > 5) {
				text.setTextSize(7);
			} else {
				text.setTextSize(10);
			}
		}
	}

	/**
	 * Formats the given price.
	 */
	private static String formatPrice(double x) {
		return TextFormat.getInstance().formatDouble(x);
	}

	/**
	 * Shows caption, price, rise and the other quote values of the current stock.
	 */
	static void updatePriceInfo(StockKLineFragment fragment) {
		String name = fragment.stockKline.getCaption();
		String code = fragment.stockKline.getStockCode();
		// A seven-character code keeps its last six characters; codes of six or fewer characters
		// are shown whole.
		String shortCode = code.length() > 6 ? code.substring(1) : code;
		fragment.captionText.setText(String.valueOf(shortCode)
				+ TextFormat.getInstance().dropFirstWord(name));
		fragment.highText.setText(TextFormat.getInstance().formatDouble(
				fragment.stockKline.getHigh()));
		fragment.lowText.setText(TextFormat.getInstance().formatDouble(
				fragment.stockKline.getLow()));
		fragment.volRatioText.setText(TextFormat.getInstance().formatDouble(
				fragment.stockKline.getVolumeRatio()));
		fragment.peRatioText.setText(TextFormat.getInstance().formatDouble(
				fragment.stockKline.getPeRatio()));
		String rise = String.valueOf(TextFormat.getInstance().formatDouble(
				fragment.stockKline.getRise())) + "%";
		// Price times rise percent: price 20 with rise 5 gives 1.0 before formatting.
		String risedPrice = TextFormat.getInstance().formatDouble(
				fragment.stockKline.getPrice() * fragment.stockKline.getRise() / 100.0);
		int color;
		// A zero rise counts as a gain, so it is shown in red with a "+" sign; a negative rise
		// gets green and no added sign.
		if (fragment.stockKline.getRise() >= 0.0) {
			color = MyApp.getResources2().getColor(R.color.red);
			rise = "+" + rise;
			risedPrice = "+" + risedPrice;
		} else {
			color = MyApp.getResources2().getColor(R.color.green);
		}
		fragment.priceText.setTextColor(color);
		fragment.riseText.setTextColor(color);
		fragment.risedPriceText.setTextColor(color);
		fragment.priceText.setText(TextFormat.getInstance().formatDouble(
				fragment.stockKline.getPrice()));
		fragment.riseText.setText(rise);
		fragment.risedPriceText.setText(risedPrice);
		// The listener is told only after all labels have been updated.
		if (fragment.listener != null) {
			fragment.listener.onLatestPriceChanged(fragment.stockKline.getPrice(),
					fragment.stockKline.getRise());
			Log.e("market", "call onKlineGetTheLatestPrice(" + fragment.stockKline.getPrice()
					+ "," + fragment.stockKline.getRise() + ")");
		}
	}

	static void refreshAverages(StockKLineFragment fragment) {
		fragment.klineView.setMaVisible(fragment.showAverageI,
				fragment.showAverageII, fragment.showAverageIII);
		// invalidate makes klineView redraw with the new flags.
		fragment.klineView.invalidate();
	}

	protected final String periodOf(TextView view) {
		return (view == minuteButton) ? "minute" : (view == sixtyButton) ? "min60"
				: (view == dayButton) ? "day" : (view == weekButton) ? "week"
				: (view == monthButton) ? "month" : "minute";
	}

	public final void setListener(KLineListener listener) {
		this.listener = listener;
	}

	/**
	 * Display the given stock object.
	 */
	public final void showStock(StockKline sk) {
		Log.e("kline", "setStockKline:sk.getStockCode()=" + sk.getStockCode());
		stockKline = sk;
		Log.e("kline", "sk.getStockCode()=" + stockKline.getStockCode());

		// The fetch is issued first, but the chart is drawn from sk at once, without waiting for
		// the callbacks.
		ServerApi.getInstance().fetchDynamicKline(stockKline.getStockCode(),new KLineDataCallback(this),new KLineErrorCallback(this));

		klineView.setData(sk);
		klineView.invalidate();

		// The average tip is hidden for the minute period only, matching selectPeriodButton.
		if (selectedPeriod.equals(periodKeys[0])){
			averageTipLayout.setVisibility(View.GONE);
		}else{
			averageTipLayout.setVisibility(View.VISIBLE);
		}

	}

	public final void selectPeriod(String period) {
		// Accepts "Minute" as well; an unknown period falls back to the minute button. Unlike the
		// click listeners, this does not call listener.onPeriodChanged.
		if ("minute".equals(period) || "Minute".equals(period)) {
			selectedPeriodView = minuteButton;
		} else if ("min60".equals(period)) {
			selectedPeriodView = sixtyButton;
		}else if ("day".equals(period)) {
			selectedPeriodView = dayButton;
		}else if ("week".equals(period)) {
			selectedPeriodView = weekButton;
		}else if ("month".equals(period)) {
			selectedPeriodView = monthButton;
		}else{
			selectedPeriodView = minuteButton;
		}
		selectPeriodButton(selectedPeriodView);

	}

	@Override
	public final void setTimeLabels(List dates, String period) {
		Log.d("kline", "dates.size()=" + dates.size());
		for (int i = 0; i < datesLayout.getChildCount(); i++) {
			// For the minute period the same five fixed labels go into children 0 to 4 on every
			// pass, so the layout needs at least five children.
			if (period.equals("minute") || period.equals("Minute")) {
				((TextView) datesLayout.getChildAt(0)).setText("09:40");
				((TextView) datesLayout.getChildAt(1)).setText("10:20");
				((TextView) datesLayout.getChildAt(2)).setText("am/pm");
				((TextView) datesLayout.getChildAt(3)).setText("13:40");
				((TextView) datesLayout.getChildAt(4)).setText("14:20");
			} else {
				// Rounds to 11, so child i shows dates[11*(i+1)-1]: child 0 gets index 10, child 1
				// index 21 and child 4 index 54. dates must be long enough for the last child, or
				// get throws IndexOutOfBoundsException.
				int idx = (int) Math.round(10.833333333333334);
				TextView text = (TextView) datesLayout.getChildAt(i);
				TextFormat t = TextFormat.getInstance();
				text.setText(t.formatDate((String) dates
						.get((idx * (i + 1) - 1)), stockKline.getFrequence()));

			}
		}
	}

	@Override
	public final void setPriceLevels(double[] prices) {
		TextView[] items;
		// prices needs at least five entries: entry 0 goes to the 0 label and entry 4 to the 100
		// label, in the minute column or the normal column depending on the period.
		if (!selectedPeriod.equals(periodKeys[0])) {
			items = new TextView[] { price0Label, price25Label, price50Label,
					price75Label, price100Label };
			price0Label.setText(formatPrice(prices[0]));
			price25Label.setText(formatPrice(prices[1]));
			price50Label.setText(formatPrice(prices[2]));
			price75Label.setText(formatPrice(prices[3]));
			price100Label.setText(formatPrice(prices[4]));
		} else {
			items = new TextView[] { minutePrice0, minutePrice25, minutePrice50,
					minutePrice75, minutePrice100 };
			minutePrice0.setText(formatPrice(prices[0]));
			minutePrice25.setText(formatPrice(prices[1]));
			minutePrice50.setText(formatPrice(prices[2]));
			minutePrice75.setText(formatPrice(prices[3]));
			minutePrice100.setText(formatPrice(prices[4]));

		}
		adjustTextSize(items);
	}

	protected final void selectPeriodButton(TextView item) {
		// Logged on every call, including the initial minute selection made in onCreateView.
		AnalyticsEvents.trackEventWithLabel("【自选行情】-周期切换任一按钮","自选行情");

		selectedPeriodView = item;

		// The matching button turns orange and sets selectedPeriod; if item matches none of the
		// buttons, all turn black and selectedPeriod keeps its previous value.
		for (int i = 0; i < periodButtons.length; i++) {
			if (selectedPeriodView == periodButtons[i]) {
				periodButtons[i].setBackgroundResource(R.color.orange);
				selectedPeriod = periodKeys[i];
			} else {
				periodButtons[i].setBackgroundResource(R.color.black);
			}
		}
		// The minute period shows the minute price column and hides the normal column and the
		// average tip; every other period does the reverse.
		if (selectedPeriod.equals(periodKeys[0])) {
			minutePriceLayout.setVisibility(View.VISIBLE);
			normalPriceLayout.setVisibility(View.GONE);
			averageTipLayout.setVisibility(View.GONE);
		} else {
			minutePriceLayout.setVisibility(View.GONE);
			normalPriceLayout.setVisibility(View.VISIBLE);
			averageTipLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public final void setVolumeLevels(double[] volumes) {
		// volumes needs three entries, each shown in units of ten thousand.
		volume0.setText(formatTenThousand(volumes[0]));
		volume50.setText(formatTenThousand(volumes[1]));
		volume100.setText(formatTenThousand(volumes[2]));

		adjustTextSize(new TextView[] { volume0, volume50, volume100 });
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A KlineActivity host gets the fullscreen layout; the fullscreen flag then enables the
		// average toggles below.
		if (!(getActivity() instanceof KlineActivity)) {
			rootView = inflater.inflate(R.layout.stock_kline_fragment,
					container, false);
			fullscreen = false;
		} else {
			rootView = inflater.inflate(R.layout.stock_kline_fragment_fullscreen,
					container, false);
			fullscreen = true;
		}

		klineView = (KlineView) rootView.findViewById(R.id.klineView);

		datesLayout = (LinearLayout) rootView.findViewById(R.id.llDates);
		klineFrameLayout = (LinearLayout) rootView
				.findViewById(R.id.llKlineFrame);
		normalPriceLayout = (LinearLayout) rootView
				.findViewById(R.id.llPriceNormal);
		minutePriceLayout = (LinearLayout) rootView
				.findViewById(R.id.llPriceMinute);

		averageTipLayout = (LinearLayout) rootView
				.findViewById(R.id.llAverageTip);

		captionText = (TextView) rootView.findViewById(R.id.tvCaption);
		priceText = (TextView) rootView.findViewById(R.id.tvPrice);
		riseText = (TextView) rootView.findViewById(R.id.tvRise);
		risedPriceText = (TextView) rootView.findViewById(R.id.tvRisedPrice);
		highText = (TextView) rootView.findViewById(R.id.tvHigh);
		lowText = (TextView) rootView.findViewById(R.id.tvLow);
        volRatioText = (TextView) rootView.findViewById(R.id.tvVolRatio);
        peRatioText = (TextView) rootView.findViewById(R.id.tvPERatio);

        price0Label = (TextView) rootView.findViewById(R.id.tvPrice0);
        price25Label = (TextView) rootView.findViewById(R.id.tvPrice25);
        price50Label = (TextView) rootView.findViewById(R.id.tvPrice50);
        price75Label = (TextView) rootView.findViewById(R.id.tvPrice75);
        price100Label = (TextView) rootView.findViewById(R.id.tvPrice100);

		minutePrice0 = (TextView) rootView.findViewById(R.id.tvPriceMinute0);
		minutePrice25 = (TextView) rootView.findViewById(R.id.tvPriceMinute25);
		minutePrice50 = (TextView) rootView.findViewById(R.id.tvPriceMinute50);
		minutePrice75 = (TextView) rootView.findViewById(R.id.tvPriceMinute75);
		minutePrice100 = (TextView) rootView.findViewById(R.id.tvPriceMinute100);

		volume0 = (TextView) rootView.findViewById(R.id.tvVol0);
		volume50 = (TextView) rootView.findViewById(R.id.tvVol50);
		volume100 = (TextView) rootView.findViewById(R.id.tvVol100);

        minuteButton = (TextView) rootView.findViewById(R.id.btnMinute);
        sixtyButton = (TextView) rootView.findViewById(R.id.btnSixty);
        dayButton = (TextView) rootView.findViewById(R.id.btnDay);
        weekButton = (TextView) rootView.findViewById(R.id.btnWeek);
        monthButton = (TextView) rootView.findViewById(R.id.btnMonth);
		coverButton = (TextView) rootView.findViewById(R.id.btnCover);

		// The cover button is only shown in the two activities that FullscreenClickListener acts
		// on.
		if ((getActivity() instanceof MarketActivity)|| (getActivity() instanceof KlineActivity)) {
			coverButton.setVisibility(View.VISIBLE);
		} else {
			coverButton.setVisibility(View.GONE);
		}
		minuteButton.setOnClickListener(new MinuteClickListener(this));
		sixtyButton.setOnClickListener(new Minute60ClickListener(this));
		dayButton.setOnClickListener(new DayClickListener(this));
		weekButton.setOnClickListener(new WeekClickListener(this));
		monthButton.setOnClickListener(new MonthClickListener(this));
		coverButton.setOnClickListener(new FullscreenClickListener(this));

		// The average views are only looked up in fullscreen; in the normal layout averageI,
		// averageII and averageIII stay null.
		if (fullscreen) {
			averageI = (TextView) rootView.findViewById(R.id.tvAverageI);
			averageII = (TextView) rootView.findViewById(R.id.tvAverageII);
			averageIII = (TextView) rootView.findViewById(R.id.tvAverageIII);

			averageI.setOnClickListener(new AverageIClickListener(this));
			averageII.setOnClickListener(new AverageBToggleListener(this));
			averageIII.setOnClickListener(new AverageCToggleListener(this));

		}

		if (fullscreen) {
			// Each flag defaults to true when no preference is stored.
			showAverageI = Preferences.getInstance().getBooleanPreference(
					0, "showAverageI", true);
			showAverageII = Preferences.getInstance().getBooleanPreference(
					0, "showAverageII", true);
			showAverageIII = Preferences.getInstance().getBooleanPreference(
					0, "showAverageIII", true);

			klineView.setMaVisible(showAverageI, showAverageII, showAverageIII);
			if (showAverageI) {
				// A shown average is drawn at full alpha (1.0) and a hidden one is dimmed to 0.3.
				averageI.setAlpha(alphaOn);
			} else {
				averageI.setAlpha(alphaOff);
			}
			if (showAverageII) {
				averageII.setAlpha(alphaOn);
			} else {
				averageII.setAlpha(alphaOff);
			}
			if (showAverageIII) {
				averageIII.setAlpha(alphaOn);
			} else {
				averageIII.setAlpha(alphaOff);
			}
		}

		// Must be built before selectPeriodButton below, which loops over this array.
		periodButtons = new TextView[] { minuteButton, sixtyButton, dayButton, weekButton,
				monthButton };

		klineView.setListener(this);

		selectPeriodButton(minuteButton);

		return rootView;
	}

    /**
     * Field initializers run at construction, so these values are already set when onCreateView
     * uses them.
     */
    private final float alphaOn = 1.0f;
	private final float alphaOff = 0.3f;

	/**
	 * onLatestPriceChanged fires after each quote update. onPeriodChanged receives the periodKeys value
	 * chosen by the user.
	 */
	public interface KLineListener {
		void onLatestPriceChanged(double price, double rise);

		void onPeriodChanged(String period);
	}

}
