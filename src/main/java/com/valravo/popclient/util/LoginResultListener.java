/*
 * Turns a ServerApi result into a yes or no for the LoginCallback.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

final class LoginResultListener implements ServerApi.ResultListener {

	private final LoginUtil.LoginCallback callback;
	private final LoginUtil loginUtil;

	LoginResultListener(LoginUtil loginUtil,LoginUtil.LoginCallback callback) {
		this.loginUtil = loginUtil;
		this.callback = callback;
	}

	@Override
	public final void onResultGot(Object data, int requestCode) {
		ApiResponse2 ar = (ApiResponse2) data;
		// Success needs both request code 123 and response code 200; any other pair reports false,
		// and the cast assumes data is an ApiResponse2.
		if (requestCode == 123 && ar.getCode() == 200) {
			// 登录成功
			callback.onLoginFinished(true);
		} else {
			callback.onLoginFinished(false);

		}

	}
}
