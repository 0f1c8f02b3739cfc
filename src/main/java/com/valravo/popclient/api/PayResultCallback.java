/*
 * Logs a payment response under the "pay" tag, parses it into an ApiResponse2 with a code and a
 * message, and forwards it with 123. If parsing fails, it sends null with 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

/**
 * 支付结果回调
 *
 */
final class PayResultCallback implements SuccessCallback {
    final ServerApi owner;

	/**
     * 回调接口
     */
    private final ResultListener callback;

	PayResultCallback(ServerApi owner, ResultListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String str) {

		Log.i("pay", str);
		ApiResponse2 responseResult = ResponseParser.getInstance()
				.parseResultWithMsg(str);
		if (null != responseResult) {

			// Code 123 accompanies any parsed response, so the listener must read the object's own
			// code to learn the payment outcome.
			callback.onResultGot(responseResult, 123);
		} else {
			callback.onResultGot(null, 456);
		}
	}
}
