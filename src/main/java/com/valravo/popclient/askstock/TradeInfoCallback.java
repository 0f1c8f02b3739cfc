/*
 * Receives both the data and the failure of a trade-detail request through one method, and hides
 * the loading indicator first in every case. With data, it stores the detail, refreshes the counts
 * and shows the stock. Otherwise it reacts to the response code, or reports a network problem.
 */
package com.valravo.popclient.askstock;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.TradeInfo;
import com.valravo.popclient.util.DialogUtil;

final class TradeInfoCallback implements ServerApi.ErrorCallback {
	final AutoAnswerFragment owner;
	private final Stock stock;

	TradeInfoCallback(AutoAnswerFragment autoAnswerFragment, Stock stock) {
		owner = autoAnswerFragment;
		this.stock = stock;
	}

	@Override
	public final void onError(Object obj, ApiResponse2 response) {
		TradeInfo info = (TradeInfo) obj;
		owner.host.hideLoading();
		if (info != null) {
			owner.stockDetail = info;
			owner.refreshCounts();
			owner.stockSummary.setFreeNum(owner.stockSummary.getFreeNum());
			AutoAnswerFragment.showStockDetail(owner);
		} else if (response != null) {
			// Code 202 opens the confirmation dialog showing the summary price, and confirming
			// retries the same stock through TradeInfoRetryHandler.
			if (response.getCode() == 202) {
				DialogUtil.getInstance().showAutoAskStockDialog(owner.getActivity(), owner.getRootView(), String.valueOf(owner.stockSummary.getPrice()),
						new TradeInfoRetryHandler(this, stock));
			} else {
				MyApp.showShortToast(response.getMessage());
			}
		} else {
			// Reached only when both the data and the response are null.
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
	}
}
