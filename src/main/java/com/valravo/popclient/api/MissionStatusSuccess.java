/*
 * Success callback that parses the response into a mission-progress result and reports it with
 * code 123 only when its result code is the string "200"; any other result code yields null with
 * code 123456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.MissionProgressResult;
import com.valravo.popclient.util.ResponseParser;

final class MissionStatusSuccess implements SuccessCallback {
    MissionStatusSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        Log.d("mission", "result=" + result);
        MissionProgressResult progressResult = ResponseParser.getInstance().parseCallServerResult(result);
        if (progressResult != null) {
            // The compare is on strings, so a result code such as " 200" or "200.0" does not match
            // and falls into the 123456 branch.
            if (progressResult.getResultCode().equals("200")) {
                callback.onResultGot(progressResult, 123);
            }
            else {
                callback.onResultGot(null, 123456);
            }
        }

    }

    final ServerApi owner;
    private final ResultListener callback;
}
