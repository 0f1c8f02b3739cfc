/*
 * Handles the server reply to an SMS code request made by RegisterDialog.requestIdentifyingCode.
 * It always hides the loading layout, then reports success or failure with a toast.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;

final class CodeResultCallback implements ResultListener {
	CodeResultCallback(RegisterDialog dialog) {
		this.owner = dialog;
	}

	final RegisterDialog owner;

	@Override
	public void onResultGot(Object obj, int statusCode) {
		ApiResponse2 msg = (ApiResponse2) obj;
		AnimationHelper.getInstance().hideLayout(owner.loadingLayout);
		// Success needs both transport status 123 and a response code of 200. Any other pair stops
		// the countdown that requestIdentifyingCode started, so the user is not left waiting on a
		// code that failed.
		if (statusCode == 123 && msg.getCode() == 200) {
			MyApp.showShortToast("获取验证码成功，请留意查收短信");
		} else {
			owner.countdown.stop();
			MyApp.showShortToast("获取验证码失败");
		}
	}

}
