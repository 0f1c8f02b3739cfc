/*
 * Logs a ranking response under the "rank" tag and parses it into a list of ranked users with
 * parseRankedUsers.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

/**
 * 排行结果解析
 *
 */
final class RankResultCallback implements SuccessCallback {
    final ServerApi owner;

	/**
     * 回调接口
     */
    private final ResultListener callback;

	RankResultCallback(ServerApi owner, ResultListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String str) {

		Log.e("rank", "result=" + str);
		List list = ResponseParser.getInstance()
				.parseRankedUsers(str);
		
		// Code 123 is sent without a null check, so a failed parse reaches the listener as a null
		// list paired with 123.
		callback.onResultGot(list, 123);
	}
}
