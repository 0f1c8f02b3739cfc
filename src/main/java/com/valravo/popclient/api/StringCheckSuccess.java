/*
 * Success callback that forwards the raw response string with code 456 when it is null or "" and
 * 123 otherwise.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;

final class StringCheckSuccess implements SuccessCallback {
    StringCheckSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        // The "".equals form cannot throw; a response of only spaces is not empty and goes out
        // with 123.
        if (result == null || "".equals(result)) {
            callback.onResultGot(result, 456);
        }
        else {
            callback.onResultGot(result, 123);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
