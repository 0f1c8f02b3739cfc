/*
 * Success callback for a K-line request made by the market activity. It hides the right loading
 * view and parses the reply using the activity's current period. It then flips the right container
 * to a handler that draws the parsed chart.
 */
package com.valravo.popclient.market;

import android.util.Log;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.StockKline;
import com.valravo.popclient.util.ResponseParser;

final class KlineLoadCallback implements SuccessCallback{
	
	final MarketActivity activity;
	private final Stock stock;
	
	KlineLoadCallback(MarketActivity marketActivity, Stock stock) {
		activity = marketActivity;
		this.stock = stock;
	}

	@Override
	public final void onSuccess(String result) {
		activity.loadingRight.setVisibility(View.GONE);
		Log.e("kline", "result=" + result);
		StockKline stockKline = ResponseParser.getInstance().parseStockKline(
				result, activity.klinePeriod);
		if (stockKline == null) {
			// When the reply cannot be parsed, a stock priced at 0 gets a suspension toast. Any
			// other price gets a data-error toast naming the stock and the period.
			if (stock.getPrice() == 0) {
				MyApp.showShortToast("【" + stock.getStockName() + "】已停牌！");
			} else {
				MyApp.showShortToast("服务器数据异常:" + stock.getStockName() + "-"
						+ activity.klinePeriod); 
			}
			return;
		}
		MarketActivity.flipRightContainer(activity, new KlineShowHandler(this, stockKline));
	}

}
