/*
 * Success callback that forwards the raw response string as is, with code 123 when it has text and
 * 456 when TextUtils.isEmpty finds it null or "".
 */
package com.valravo.popclient.api;

import android.text.TextUtils;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;

final class NotEmptyCheckSuccess implements SuccessCallback {
    NotEmptyCheckSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            callback.onResultGot(result, 123);
        }
        else {
            // A null response is passed on as null itself.
            callback.onResultGot(result, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
