/*
 * Success callback that passes the raw response string through unchanged and chooses only the code
 * from whether it is empty.
 */
package com.valravo.popclient.api;

import android.text.TextUtils;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;

final class EmptyCheckSuccess implements SuccessCallback {
    EmptyCheckSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        // TextUtils.isEmpty is true for null and for "", so both go out with 456; any other text,
        // even a single space, goes out with 123.
        if (TextUtils.isEmpty(result)) {
            callback.onResultGot(result, 456);
        }
        else {
            callback.onResultGot(result, 123);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
