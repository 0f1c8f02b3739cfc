/*
 * Success callback for KlineActivity's K-line fetch. It hides the loading layout, parses the reply
 * with the activity's period, and passes the parsed chart data to the fragment.
 */
package com.valravo.popclient.market;

import android.util.Log;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.StockKline;
import com.valravo.popclient.util.ResponseParser;

final class KlineResultCallback implements SuccessCallback {
	final KlineActivity activity;
	private final Stock stock;

	KlineResultCallback(KlineActivity klineActivity, Stock master) {
		activity = klineActivity;
		stock = master;
	}

	@Override
	public final void onSuccess(String result) {
		Log.e("kline", "result=" + result);
		activity.loadingLayout.setVisibility(View.GONE);
		StockKline klineData = ResponseParser.getInstance().parseStockKline(
				result, activity.period);
		// A null parse means there is no chart. A price of 0 is reported as the stock being
		// suspended; any other price is reported as bad server data for that period.
		if (klineData == null) {
			if (stock.getPrice() == 0) {
				MyApp.showShortToast("【" + stock.getStockName() + "】已停牌！");
			} else {
				MyApp.showShortToast("服务器数据异常:" + stock.getStockName() + "-"
						+ activity.period);
			}
			return;
		}
		activity.klineFragment.showStock(klineData);
	}
	
}
