/*
 * Ends the add request started by StockSummaryHandler by hiding the loading indicator and showing
 * the server's message as a toast.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

final class StockSummaryResultCallback implements ServerApi.ResultListener {
	final StockSummaryHandler parent;

	StockSummaryResultCallback(StockSummaryHandler handler) {
		this.parent = handler;
	}

	@Override
	public void onResultGot(Object resultObj, int requestId) {
		// resultObj must be an ApiResponse2 or null; a null result shows the network-check string
		// instead of a message.
		ApiResponse2 resp = (ApiResponse2) resultObj;
		// The indicator is hidden before the null check, so it goes away on failure as well.
		parent.parent.adapter.activity.loadingLeft.setVisibility(View.GONE);
		if (resp != null) {
			MyApp.showShortToast(resp.getMessage());
		} else {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
	}
}
