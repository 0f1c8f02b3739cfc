/*
 * Logs the failure text under the "5000" tag and then reports null with code 456 to the listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

/**
 * 请求失败回调
 *
 */
final class Stock5000FailCallback implements FailureCallback {
    final ServerApi owner;


    /**
     * 回调接口
     */
    private final ResultListener callback;

    Stock5000FailCallback(ServerApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(String errorStr) {

        // The log label says statusCode, but what it prints is the error string handed over by the
        // HTTP client.
        Log.i("5000", "onFail:statusCode=" +errorStr);
        callback.onResultGot(null, 456);
    }
}
