/*
 * Reports every failed HTTP request to the listener as a null result with code 456. It drops the
 * error string, and the owner field is stored but not read here.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

/**
 * HTTP请求失败
 *
 */
final class BaseFailCallback implements FailureCallback {
    final ServerApi owner;

	/**
     * 业务回调接口
     */
    private final ResultListener callback;

	BaseFailCallback(ServerApi owner, ResultListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onFailure(String errorStr) {
		
		callback.onResultGot(null, 456);
	}
}
