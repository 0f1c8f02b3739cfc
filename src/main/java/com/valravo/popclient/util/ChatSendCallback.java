/*
 * Receives the server result of a send started by ChatSendListener, hides the loading layout and
 * shows a toast. The countdown keeps running only when the result code is 123 and the response
 * code is 200.
 */
package com.valravo.popclient.util;

import android.widget.LinearLayout;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

/**
 * 请求结果回调：隐藏加载视图并提示结果
 */
final class ChatSendCallback implements ServerApi.ResultListener {
	private final LinearLayout layout;
	private final CountdownHelper.Countdown progress;

	ChatSendCallback(ChatSendListener chatsendlistener, LinearLayout linearlayout, CountdownHelper.Countdown countdown) {
		layout = linearlayout;
		progress = countdown;
	}

	@Override
	public final void onResultGot(Object obj, int i) {
		// The cast runs before i is checked, so any non-null obj must be an ApiResponse2 or a
		// ClassCastException is thrown.
		ApiResponse2 ar2 = (ApiResponse2) obj;
		AnimationHelper.hideLayout(layout);
		// With i equal to 123 the server message is toasted whatever its code: code 200 leaves the
		// countdown running, while code 500 stops it. Any other i stops the countdown and shows
		// the network-check string.
		if (i == 123) {
			MyApp.showShortToast(ar2.getMessage());
			if (ar2.getCode() != 200) {
				progress.stop();
			}
		} else {
			progress.stop();
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
	}
}
