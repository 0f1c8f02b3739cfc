/*
 * Handles the server's reply to a pack purchase. Loading is hidden first, and only request code
 * 123 with a non-null response is acted on, branching on the response code.
 */
package com.valravo.popclient.recommend;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.util.SoundPlayer;

/**
 * 购买结果回调
 * 
 */
final class PurchaseResultCallback implements ServerApi.ResultListener {
	
	final FocusActivity activity;
	
	/**
	 * 购买的产品
	 */
	private final StockPack pack;

	PurchaseResultCallback(FocusActivity activity, StockPack pack) {
		this.activity = activity;
		this.pack = pack;
	}

	@Override
	public void onResultGot(Object result, int requestCode) {

		ApiResponse apiResponse = (ApiResponse) result;

		activity.hideLoading();

		if (requestCode == 123 && null != apiResponse) {

			if (apiResponse.getCode() == 200) {

				pack.setSelected(true);
				// 可买的剩余次数减一
				pack.setLeft((pack.getLeft() - 1) >= 0 ? (pack.getLeft() - 1)
						: 0);
				// 播放声音
				SoundPlayer.playSound(R.raw.notice);
				// 显示吐司
				MyApp.showLongToast("购买成功！快去看看包中的荐股吧！");

			} else if (apiResponse.getCode() == 202) {

				// Code 202 opens the insufficient-gold prompt with this pack's price. Any other
				// code shows the server's own message.
				FocusActivity.showInsufficientGold(activity, pack.getGoldPrice());

			} else {

				MyApp.showShortToast(apiResponse.getMessage());

			}

		}

	}

};
