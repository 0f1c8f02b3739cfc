/*
 * Logs the response with the caller's tag and parses it into a GroupResult via
 * parseStockListResult. It forwards the result with 123, or null with 456 when parsing fails.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.GroupResult;
import com.valravo.popclient.util.ResponseParser;

/**
 * 股票列表结果回调
 *
 */
final class UserInfoCallback implements SuccessCallback {
    final ServerApi owner;

	/**
     * 标记
     */
    private final String tag;
    /**
     * 回调接口
     */
    private final ResultListener callback;

	UserInfoCallback(ServerApi owner, String tag, ResultListener callback) {
		this.owner = owner;
		this.tag = tag;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String str) {

		// The tag only prefixes this log line, so requests that share this callback class can be
		// told apart in the "5000" log.
		Log.i("5000", tag + " result=" + str);
		GroupResult userInfo = ResponseParser.getInstance().parseStockListResult(str);
		if (userInfo != null) {
			callback.onResultGot(userInfo, 123);
		} else {
			callback.onResultGot(null, 456);

		}
	}
}
