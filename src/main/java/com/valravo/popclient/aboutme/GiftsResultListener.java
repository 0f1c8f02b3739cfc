package com.valravo.popclient.aboutme;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the gift list result for a MyGiftFragment. It hides the loading indicator whatever the
 * outcome.
 */
final class GiftsResultListener implements ServerApi.ResultListener {

	final MyGiftFragment fragment;

	GiftsResultListener(MyGiftFragment parm) {
		this.fragment = parm;
		
	}

	@Override
	public final void onResultGot(Object result, int i) {

		final List list = (List)result;

		this.fragment.activity.hideLoading();
		// A null list or any code other than 123 gives an empty gift list and a toast showing the
		// code.
		if (list == null || i != 123) {
			MyGiftFragment.showGifts(this.fragment, new ArrayList<>());
			MyApp.showShortToast("获取我的礼品列表失败！state=" + i);
			return;
		}
		Log.e("aboutMe", "getMyGifts onResultGot:data=" + list);
		MyGiftFragment.showGifts(this.fragment, list);
	}
}
