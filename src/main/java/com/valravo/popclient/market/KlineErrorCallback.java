/*
 * Failure callback for a K-line request from the market activity that prints the status and hides
 * the right-hand loading view.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class KlineErrorCallback implements FailureCallback {
	final MarketActivity activity;
	
	KlineErrorCallback(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	@Override
	public final void onFailure(String statusCode) {
		System.out.println("getStockKline:onSuccess:statusCode=" + statusCode);
		activity.loadingRight.setVisibility(View.GONE);
	}
}
