/*
 * Turns a successful HTTP response string into a map using ResponseParser.parseOpenGame, then
 * hands that map to a ServerApi ResultListener together with a fixed status code.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.HashMap;

final class MapResultCallback implements SuccessCallback {
    final ServerApi owner;

    /**
     * 回调接口
     */
    private final ResultListener callback;

    MapResultCallback(ServerApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String str) {

        Log.i("5000", "result=" + str);
        HashMap map = ResponseParser.getInstance().parseOpenGame(str);

        // A null parse result is passed on as a null map with code 456, while any map, even an
        // empty one, goes out with 123.
        if(map!=null){
            callback.onResultGot(map, 123);

        } else {
            callback.onResultGot(null, 456);
        }
    }

}
