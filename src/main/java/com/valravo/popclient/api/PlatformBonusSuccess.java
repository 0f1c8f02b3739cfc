/*
 * Success callback that logs the response under "temp", parses it with parseChannelReward into a
 * WXShareBonusResult, and reports to the optional listener: the result with 123, or null with 456
 * when the parser returns null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.bonus.WXShareBonusResult;
import com.valravo.popclient.util.ResponseParser;

final class PlatformBonusSuccess implements com.valravo.popclient.data.HttpClient.SuccessCallback {
    PlatformBonusSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("temp", "getPlatformBonus result=" + result);
        WXShareBonusResult wxshareBonusResult = ResponseParser.getInstance().parseChannelReward(result);
        if (wxshareBonusResult != null) {
            // A null listener makes this a log-only call.
            if (callback != null) {
                callback.onResultGot(wxshareBonusResult, 123);
            }
        }
        else if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
