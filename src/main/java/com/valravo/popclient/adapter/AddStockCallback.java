/*
 * Finishes an add-to-favourites request started by AddStockHandler: it hides the market screen's
 * loading indicator, then toasts the server's message, or a check-the-network message when no
 * response object arrives.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

final class AddStockCallback implements ServerApi.ResultListener {

	AddStockCallback(AddStockHandler handler){
		this.handler = handler;
	}

    @Override
    public final void onResultGot(Object data, int state) {
    	ApiResponse2 resp = (ApiResponse2) data;
    	this.handler.owner.owner.activity.loadingLeft.setVisibility(View.GONE);
    	// A null result counts as a failed request; a non-null one has its message shown whatever
    	// its code.
    	if(resp != null) {
			MyApp.showShortToast(resp.getMessage());
		} else {
			// 网络不通
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
	}

	final AddStockHandler handler;
}
