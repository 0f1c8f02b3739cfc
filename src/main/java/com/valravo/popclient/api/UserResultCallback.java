/*
 * Parses a match result response into a GameResult and passes it on with 123; a null parse goes
 * out as null with 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.GameResult;
import com.valravo.popclient.util.ResponseParser;

/**
 * 比赛结果回调
 *
 */
final class UserResultCallback implements SuccessCallback {
    final ServerApi owner;

	/**
     * 回调接口
     */
    private final ResultListener callback;

	UserResultCallback(ServerApi owner, ResultListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String str) {

		Log.i("5000", "result=" + str);

		GameResult results = ResponseParser.getInstance()
				.parseMatchResult(str);
		
		if (results != null) {
			callback.onResultGot(results, 123);

		} else {
			// In this branch results is null, so the listener gets the same null-and-456 pair that
			// the failure callbacks in this package send.
			callback.onResultGot(results, 456);

		}
	}
}
