/*
 * A success callback for a K-line request. It hides the right loading layout, parses the reply for
 * the stock code given at construction, and shows the result in the K-line fragment. If parsing
 * returns null, it shows a toast naming the current player's stock instead.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.StockKline;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

/**
 * 
 * 成功从服务器获得信息的回调
 *
 */
final class ServerDataCallback implements SuccessCallback {
	final GameProceedingActivityII activity;
	private final String stockCode;
	/**
	 * 初始化同时存储了比赛界面活动的引用和当前个股的代码
	 * @param gamePe
	 * @param stockCode
	 */
	ServerDataCallback(GameProceedingActivityII gamePe, String stockCode) {

		this.activity = gamePe;
		this.stockCode = stockCode;
	}

	/* 成功后将loading隐藏起来并就收到数据并显示K线 */
	@Override
	public final void onSuccess(String input) {

		activity.rightLoadingLayout.setVisibility(View.GONE);

		StockKline kline = ResponseParser.getInstance().parseStockKline(input, stockCode);

		if (kline == null) {
			MyApp.showToastIfType("服务器数据异常：" + activity.currentPlayer.getStockName() + "-" + stockCode, 31);
		} else {
			activity.klineFragment.showStock(kline);
		}

	}
}
