/*
 * Handles the server reply to a pack purchase. Code 200 marks the pack selected, lowers its
 * remaining count, disables the buy button and plays a notice. Code 202 shows an amount tip with
 * the pack's gold price. Any other code toasts the server message.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.util.SoundPlayer;

final class BuyResultCallback implements ServerApi.ResultListener {
	final MarketActivity activity; 
	private final StockPack pack;
	
	BuyResultCallback(MarketActivity marketActivity, StockPack stockpack) {
		activity = marketActivity;
		pack = stockpack;
	}

	public final void onResultGot(Object result, int statusCode) {
		ApiResponse apiResponse = (ApiResponse) result;
		activity.loadingRight.setVisibility(View.GONE);
		if (statusCode != 123 || apiResponse == null)
			return;
		if (apiResponse.getCode() == 200) {
			pack.setSelected(true);
			// The decrement stops at zero: a count of 3 becomes 2, and a count of 0 stays 0
			// because 0 - 1 is negative.
			if (pack.getLeft() - 1 >= 0)
				pack.setLeft(-1 + pack.getLeft());
			else
				pack.setLeft(0);
			activity.btnBuy.setText("已购买");
			activity.btnBuy.setEnabled(false);
			SoundPlayer.playSound(R.raw.notice);
			MyApp.showLongToast("购买成功！快去看看包中的荐股吧！");
			// The adapter may not exist yet, so the list refresh is skipped when it is null.
			if (activity.listAdapter != null) {
				activity.listAdapter.notifyDataSetChanged();
			}
			return;
		}
		if (apiResponse.getCode() == 202) {
			MarketActivity.showAmountTip(activity, pack.getGoldPrice());
			return;
		}
		MyApp.showShortToast(apiResponse.getMessage());
	}

}
