/*
 * Handles the order response that loadOrderStatus requests. With requestCode 123, a response code
 * of 200 reloads the issue list and shows a purchase-succeeded toast. Any other code shows either
 * the recharge overlay or a low-silver toast. A null response or any other requestCode shows the
 * check-network toast.
 */
package com.valravo.popclient.askstock;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

final class PurchaseOrderCallback implements ServerApi.ResultListener {
	
	final AskStockNewspaperFragment owner;
	
	/**
	 * The order code given at construction, which is different from the requestCode parameter of
	 * onResultGot. On a failed order, 0 selects the overlay with getRank and any other value
	 * selects the toast.
	 */
	private final int requestCode;
	
	PurchaseOrderCallback(AskStockNewspaperFragment owner, int requestCode) {
		this.owner = owner;
		this.requestCode = requestCode;
	}
	
	@Override
	public final void onResultGot(Object result, int requestCode) {
		ApiResponse2 ret = (ApiResponse2) result;
		owner.host.hideLoading();
		if (requestCode == 123 && ret != null) {
			
			if (ret.getCode() == 200) {
				
				// 初始化界面
				owner.host.showLoading();
				// The list reload ends in NewspaperBuyStatusCallback, which then marks the buy
				// button as subscribed.
				ServerApi.getInstance().fetchDailyAnalysisList(new NewspaperListCallback(owner));
				MyApp.showShortToast("购买成功");
			} else {
				if (this.requestCode == 0)
					ViewPagerActivity.showViewOverlay(owner.getRootView(), owner.priceInfo.getRank());
				else
					MyApp.showShortToast("您的银币余额不足");
			}
		} else {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
	}
}
