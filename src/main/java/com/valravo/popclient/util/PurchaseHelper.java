/*
 * Sends a buyGift request with the pack's rank and the pay kind as strings, and reports the reply
 * through toasts in PackBoughtCallback.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.StockRank;

/**
 * Buys a private-equity pack chosen in the pool dialog: what 0 pays with gold, 1 with silver.
 */
public final class PurchaseHelper {
	private static PurchaseHelper instance = null;

	public static PurchaseHelper getInstance() {
		if (instance == null) {
			instance = new PurchaseHelper();
		}
		return instance;
	}

	public void buy(StockRank pack, int what) {
		// Example: rank 7 paid with what 1 sends "7" and "1".
		ServerApi.getInstance().buyGift("" + pack.getRank(), "" + what, new PackBoughtCallback());
	}

	/** Code 3 is bought; any other code shows the server's message. */
	static final class PackBoughtCallback implements ServerApi.ResultListener {
		@Override
		public void onResultGot(Object result, int code) {
			ApiResponse2 response = (ApiResponse2) result;
			// Here code 123 marks a received reply; any other code, or a null response, shows the
			// check-network message.
			if (code != 123 || response == null) {
				MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
			} else if (response.getCode() == 3) {
				// Only a response code of 3 plays the notice sound before the success toast.
				SoundPlayer.playSound(R.raw.notice);
				MyApp.showShortToast("购买成功");
			} else {
				MyApp.showShortToast(response.getMessage());
			}
		}
	}
}
