/*
 * Parses a store response with parseEmpackResult and passes it to the listener with 123. Consume
 * missions are then loaded when the parsed code is 200.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.ResponseParser;

/**
 * 商城请求结果回调
 *
 */
final class StoreResultCallback implements SuccessCallback {
    final ServerApi owner;

	/**
     * 回调接口
     */
    private final ResultListener callback;

	StoreResultCallback(ServerApi owner, ResultListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String str) {

		Log.e("store", "result=" + str);
		ApiResponse responseResult = ResponseParser.getInstance()
				.parseEmpackResult(str);
		
		callback.onResultGot(responseResult, 123);
		
		// The mission load runs after the listener returns, so it happens whatever the listener
		// does with the result.
		if (responseResult.getCode() == 200) {
			MissionUtil.loadConsumeMissions();
		}
	}
}
