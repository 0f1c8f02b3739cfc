/*
 * Parses any response into an ApiResponse2 carrying a code and a message, and forwards it with
 * 123. When the parser returns null, the listener gets null and 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

/**
 * 通用结果解析回调
 *
 */
final class GenericResultCallback implements SuccessCallback {
    final ServerApi owner;

	/**
     * 回调接口
     */
    private final ResultListener callback;

	GenericResultCallback(ServerApi owner, ResultListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String str) {

		ApiResponse2 resultRes = ResponseParser.getInstance()
				.parseResultWithMsg(str);
		if (resultRes != null) {
			// The server's own code stays inside the object, so the listener reads getCode() to
			// tell outcomes apart.
			callback.onResultGot(resultRes, 123);

		} else {
			callback.onResultGot(null, 456);
		}
	}
}
