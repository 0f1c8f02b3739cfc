/*
 * Failure callback for KlineActivity's K-line fetch. It logs the status code and hides the loading
 * layout so the screen does not stay in its loading state.
 */
package com.valravo.popclient.market;

import android.util.Log;
import android.view.View;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class KlineSuccessCallback implements FailureCallback {
	final KlineActivity activity;

	KlineSuccessCallback(KlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String statusCode) {
		Log.e("kline", "getStockKline:onSuccess:statusCode=" + statusCode);
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
