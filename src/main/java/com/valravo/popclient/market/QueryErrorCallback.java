/*
 * Failure callback for a market query that shows a retry toast and hides the left loading view.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class QueryErrorCallback implements FailureCallback {
	final MarketActivity activity;

	QueryErrorCallback(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	@Override
	public final void onFailure(String statusCode) {
		MyApp.showShortToast("查询失败，请重试");
		activity.loadingLeft.setVisibility(View.GONE);
	}
}
