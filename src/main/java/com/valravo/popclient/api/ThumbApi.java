/*
 * Builds form-encoded POST requests for following a master, deleting a master and publishing stock
 * packages. It sends them through the shared HttpClient to paths under a host built from
 * Settings.serverNet. followMaster wraps the caller's listener in FollowSuccessCallback and
 * FollowErrorCallback, while the static methods take raw callbacks from the caller.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.data.HttpClient.FailureCallback;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.HoldingStock;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.model.ThumbPackage;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.TextFormat;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 大师及股票包相关接口
 *
 */
public final class ThumbApi {

	/**
	 * Created lazily by getInstance on its first call; because the constructor is public, other
	 * instances can also exist.
	 */
	private static ThumbApi instance = null;

	public static ThumbApi getInstance() {
		if (instance == null) {
			instance = new ThumbApi();
		}
		return instance;
	}

	public ThumbApi() {

	}

	/**
	 * 关注大师
	 * 
	 * @param uid
	 * @param listener
	 */
	public void followMaster(long uid, final ResultListener listener) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Appending "" turns the long uid into its decimal text for the form value.
		params.add(new BasicNameValuePair("uid", uid + ""));
		// The full URL with parameters, built by TextFormat.buildUrl, is only logged; the request
		// itself posts params as a form body.
		Log.e("thumb",
				TextFormat
						.getInstance()
						.buildUrl(
								"http://" + Settings.serverNet + ".10/thumb/followMaster",
								params));
		// The same listener goes into both callbacks, so it receives the success outcome and the
		// failure outcome alike.
		HttpClient.getInstance().postForm(
				"http://" + Settings.serverNet + ".10/thumb/followMaster",
				new FollowSuccessCallback(this, listener),
				new FollowErrorCallback(this, listener), params);

	}

	/**
	 * 删除我的大师
	 * 
	 * @param uid
	 * @param successCallback
	 * @param errorCallback
	 */

	public static void deleteMaster(long uid, SuccessCallback successCallback,
			FailureCallback errorCallback) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid + ""));
		HttpClient.getInstance().postForm(
				"http://" + Settings.serverNet + ".10/thumb/deleteMyMaster", successCallback,
				errorCallback, params);
	}

	/**
	 * 提交股票包
	 * 
	 * @param pack
	 * @param successCallback
	 * @param errorCallback
	 */
	public static void publishPackage(ThumbPackage pack,
			SuccessCallback successCallback, FailureCallback errorCallback) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("packageName", pack.getName()));
		params.add(new BasicNameValuePair("description", pack.getDescription()));
		// The loop below counts to getStocksCount() and indexes getStocks(), so getStocksCount()
		// must not exceed the list size.
		params.add(new BasicNameValuePair("stocksCount", pack.getStocks()
				.size()
				+ ""));
		params.add(new BasicNameValuePair("investPeriod", pack.getSaleState()
				+ ""));

		// For two holdings, the loop adds stockCode1, market1, targetPrice1, stopLossPrice1 and
		// description1, then the same five keys ending in 2, making 14 params with the four
		// top-level ones.
		for (int i = 0; i < pack.getStocksCount(); i++) {
			HoldingStock stockHolding = pack.getStocks().get(i);
			params.add(new BasicNameValuePair("stockCode" + (i + 1),
					stockHolding.getStockCode() + ""));
			params.add(new BasicNameValuePair("market" + (i + 1), stockHolding
					.getMarket()
					+ ""));
			// targetPrice carries getHoldings(), stopLossPrice carries getCash() and description
			// carries getTitle() of each holding.
			params.add(new BasicNameValuePair("targetPrice" + (i + 1),
					stockHolding.getHoldings() + ""));
			params.add(new BasicNameValuePair("stopLossPrice" + (i + 1),
					stockHolding.getCash() + ""));
			params.add(new BasicNameValuePair("description" + (i + 1),
					stockHolding.getTitle() + ""));
		}
		HttpClient.getInstance().postForm(
				"http://" + Settings.serverNet + ".10/thumb/publishPackage", successCallback,
				errorCallback, params);
	}

	/**
	 * 提交股票包
	 * 
	 * @param stockRank
	 * @param successCallback
	 * @param errorCallback
	 */
	public static void publishPackageDetail(StockRank stockRank,
			SuccessCallback successCallback, FailureCallback errorCallback) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Builds the same key layout as publishPackage but from a StockRank. packageName takes
		// getDescription(), description takes getCode() and investPeriod takes getPageSize().
		params.add(new BasicNameValuePair("packageName", stockRank
				.getDescription()));
		params.add(new BasicNameValuePair("description", stockRank.getCode()));
		params.add(new BasicNameValuePair("stocksCount", stockRank.getItems()
				.size() + ""));
		params.add(new BasicNameValuePair("investPeriod", stockRank
				.getPageSize() + ""));

		// For each item, stockCode and market come from the nested getStock(), targetPrice from
		// getHighPrice(), stopLossPrice from getLatestPrice() and description from getName().
		for (int i = 0; i < stockRank.getItems().size(); i++) {
			PriceInfo info = stockRank.getItems().get(i);
			params.add(new BasicNameValuePair("stockCode" + (i + 1), info
					.getStock().getStockCode()
					+ ""));
			params.add(new BasicNameValuePair("market" + (i + 1), info
					.getStock().getMarket()
					+ ""));
			params.add(new BasicNameValuePair("targetPrice" + (i + 1), info
					.getHighPrice()
					+ ""));
			params.add(new BasicNameValuePair("stopLossPrice" + (i + 1), info
					.getLatestPrice()
					+ ""));
			params.add(new BasicNameValuePair("description" + (i + 1), info
					.getName()
					+ ""));
		}
		HttpClient.getInstance().postForm(
				"http://" + Settings.serverNet + ".10/thumb/publishPackage", successCallback,
				errorCallback, params);
	}
}
