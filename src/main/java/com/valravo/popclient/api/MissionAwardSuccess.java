/*
 * Success callback that parses the response into a mission-progress result, reports it with code
 * 123 whether or not it is null, and then, depending on the request kind held in type, reloads
 * missions.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.MissionProgressResult;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.ResponseParser;

final class MissionAwardSuccess implements SuccessCallback {
    MissionAwardSuccess(ServerApi serverapi, ResultListener resultlistener, String type) {
        owner = serverapi;
        callback = resultlistener;
        this.type = type;
    }

    @Override
    public final void onSuccess(String result) {
        Log.d("mission", "result=" + result);
        MissionProgressResult progressResult = ResponseParser.getInstance().parseCallServerResult(result);
        callback.onResultGot(progressResult, 123);
        // The listener is told before this check; only the exact string "award" triggers
        // MissionUtil.loadSilverMissions, and type must be non-null for equals to be called.
        if (type.equals("award")) {
            MissionUtil.loadSilverMissions();
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
    private final String type;
}
