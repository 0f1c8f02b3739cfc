/*
 * Success callback that logs the mission response and passes the list parsed from it straight to
 * the listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class MissionListSuccess implements SuccessCallback {
    MissionListSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        // Logged under the "mission" tag before parsing, so the raw text is in the log before the
        // parser sees it.
        Log.d("mission", "result=" + result);
        // No null check: whatever parseMissions returns, including null, reaches the listener with
        // 123.
        List tasks = ResponseParser.getInstance().parseMissions(result);
        callback.onResultGot(tasks, 123);
    }

    final ServerApi owner;
    private final ResultListener callback;
}
