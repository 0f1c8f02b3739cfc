/*
 * Success callback that logs the raw response, parses it with the shared ResponseParser into a
 * share-reward result, and reports to the optional listener: the parsed object with code 123, or
 * null with 456 when parsing yields null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;
import com.valravo.popclient.wxapi.ShareBonusResult;

final class EmpackShareBonusSuccess implements SuccessCallback {
    EmpackShareBonusSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("temp", "getEmpackWXShareBonus onSuccess:result=" + result);
        ShareBonusResult shareBonusResult = ResponseParser.getInstance().parseShareReward(result);
        // Null from the parser is the only case routed to 456; a null listener skips reporting in
        // both branches.
        if (shareBonusResult != null) {
            if (callback != null) {
                callback.onResultGot(shareBonusResult, 123);
            }
        }
        else if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
