/*
 * Success callback that logs the response under "temp", parses a ShareBonusResult with
 * parseShareReward, and reports to the optional listener: the result with code 123, or null with
 * 456 when parsing returns null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;
import com.valravo.popclient.wxapi.ShareBonusResult;

final class ShareBonusSuccess implements SuccessCallback {
    ShareBonusSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("temp", "getWXShareBonus=" + result);
        ShareBonusResult shareBonusResult = ResponseParser.getInstance().parseShareReward(result);
        if (shareBonusResult != null) {
            // With no listener the parsed result is discarded.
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
