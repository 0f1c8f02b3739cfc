/*
 * Success callback that logs the response under "WorldMessage", parses a message list from it and
 * reports the list with 123, or null with 456 when the parser returns null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class WorldMessageSuccess implements SuccessCallback {
    WorldMessageSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String json) {
        Log.i("WorldMessage", json);
        List messages = ResponseParser.getInstance().parseWorldMessages(json);
        // An empty list is still a result and goes out with 123; the listener must be non-null.
        if (messages != null) {
            callback.onResultGot(messages, 123);
        }
        else {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
