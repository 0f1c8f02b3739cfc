/*
 * This screen hosts a K-line chart fragment for the stock held in AppState. On creation it
 * registers itself as the fragment's listener. When both a current package and a master stock
 * exist, it shows the package and selects the saved time unit. A period change fills in a missing
 * market, shows the loading layout and fetches K-line data. KlineResultCallback parses that data
 * using the period field and passes it to the fragment, and KlineSuccessCallback hides the loading
 * layout on failure. The three average-line toggles are saved to preferences when the activity
 * stops.
 */
package com.valravo.popclient.market;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.fragment.StockKLineFragment;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.StockCodes;

public class KlineActivity extends FragmentActivity implements StockKLineFragment.KLineListener {

	StockKLineFragment klineFragment;
	/**
	 * The period starts as "minute". The result callback reads it to parse the reply, so it must
	 * be set before the fetch is sent.
	 */
	String period = "minute";

	public LinearLayout loadingLayout;
	private ImageView loadingImage;
	
	@Override
	public void onLatestPriceChanged(double latestPrice, double changePercent) {
		Log.e("kline", "onKlineGetTheLatestPrice(" + latestPrice + ","+
						changePercent + ")");
		// Price updates from the chart are written back into the shared master stock only when one
		// is set.
		if (AppState.currentMaster != null) {
			AppState.currentMaster.setPrice(latestPrice);
			AppState.currentMaster.setIncrease(changePercent);
			Log.e("kline", "onKlineGetTheLatestPrice() run done!");
		}
	}

	@Override
	public void onPeriodChanged(String period) {
		this.period = period;
		if (AppState.currentPackage != null && AppState.currentMaster != null) {
			Stock master = AppState.currentMaster;
			if (master.getMarket() == null) {
				Log.e("market", "发现K线股没有市场位，现予以设置：");
				StockCodes codes = StockCodes.getInstance();
				String marketSet = codes.marketOf(master.getStockCode(), master.getStockName());
				master.setMarket(marketSet);
				Log.e("market", "设置的市场位为："+master.getMarket());
			}
			loadingLayout.setVisibility(View.VISIBLE);
			// The request key is the market prefix joined to the stock code, which is why a
			// missing market is filled in first.
			ServerApi.getInstance().fetchKline(master.getMarket() + master.getStockCode(), period, 
				new KlineResultCallback(this, master), new KlineSuccessCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kline_activity);
		
		loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
		loadingImage = (ImageView) findViewById(R.id.ivLoading);
		AnimationHelper.getInstance().startLoading(loadingImage);
				
		klineFragment = (StockKLineFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragmentKline);
		klineFragment.setListener(this);
		if (AppState.currentPackage != null && AppState.currentMaster != null) {
				klineFragment.showStock(AppState.currentPackage);
				klineFragment.selectPeriod(AppState.timeUnit);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (klineFragment != null) {
			MyApp.logDebug("kline", "saveAveragePreferences...");
			Preferences.getInstance().putBooleanPreference(0, "showAverageI", klineFragment.showAverageI);
			Preferences.getInstance().putBooleanPreference(0, "showAverageII", klineFragment.showAverageII);
			Preferences.getInstance().putBooleanPreference(0, "showAverageIII", klineFragment.showAverageIII);
		}
	}
}
