/*
 * Refreshes AppState.cachedList from the self-select reply. A null or empty list, or a method
 * other than 123, leaves the old cache as it was.
 */
package com.valravo.popclient.activity;

import android.util.Log;

import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;

import java.util.List;

final class SelfSelectListCallback implements ServerApi.ResultListener {
	final MainActivity activity;

	@SuppressWarnings("rawtypes")
	SelfSelectListCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final void onResultGot(Object list, int method) {
		List priceList = (List) list;
		if ((method == 123) && (priceList != null)
				&& (priceList.size() != 0)) {
			// Clears and refills the same list object instead of replacing it, so code that holds
			// a reference to cachedList sees the new items.
			AppState.cachedList.clear();
			AppState.cachedList.addAll(priceList);
			Log.e("market", "我的自选获取成功！");
		}
	}
}
