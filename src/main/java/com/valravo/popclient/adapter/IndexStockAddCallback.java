/*
 * Handles the reply to adding a stock to the optional list, hiding the market screen's spinner and
 * showing a toast.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

final class IndexStockAddCallback implements ServerApi.ResultListener {
	
	final IndexStockAddClickListener parent;
	
	IndexStockAddCallback(IndexStockAddClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResultGot(Object object, int code) {
		ApiResponse2 response = (ApiResponse2) object;
		parent.adapter.activity.loadingLeft.setVisibility(View.GONE);
		// Success needs both callback code 123 and server code 200; the redraw makes rows re-check
		// favorites and update their add buttons.
		if(code == 123 && response != null && response.getCode() == 200) {
			parent.adapter.notifyDataSetChanged();// 刷新ListView视图状态
			MyApp.showShortToast(response.getMessage());
		} else if(code == 456 && response != null) {
			MyApp.showShortToast(response.getMessage());
		} else {
			String message = MyApp.getResources2().getString(R.string.check_network_status);
			MyApp.showShortToast(message);
		}
	}
}
