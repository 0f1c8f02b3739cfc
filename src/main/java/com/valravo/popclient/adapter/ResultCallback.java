/*
 * Handles a ServerApi reply on behalf of ModelClickListener and reports the outcome with a toast.
 */
package com.valravo.popclient.adapter;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

final class ResultCallback implements ServerApi.ResultListener {
	final ModelClickListener owner;

	ResultCallback(ModelClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onResultGot (Object resultObj, int requestID) {
		ApiResponse2 result = (ApiResponse2)resultObj;
		// Request 123 succeeds only with a non-null reply coded 200, which also refreshes
		// owner.owner. Request 456 shows the server message for any non-null reply. Every other
		// case, including a null reply, shows the network-check string.
		if (requestID == 123 && result != null && result.getCode() == 200) {
			owner.owner.notifyDataSetChanged();
			MyApp.showShortToast(result.getMessage());
		} else if (requestID == 456 && result != null) {
			MyApp.showShortToast(result.getMessage());
		} else {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
	}
}
