/*
 * Reports a failed price request as a null result with code 456 to the listener. The error string
 * is dropped, and owner is only stored.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class PriceFailCallback implements FailureCallback {
    final ServerApi owner;



    /**
     * 回调接口
     */
    private final ResultListener callback;

    PriceFailCallback(ServerApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(String errorStr) {
        callback.onResultGot(null, 456);
    }
}
