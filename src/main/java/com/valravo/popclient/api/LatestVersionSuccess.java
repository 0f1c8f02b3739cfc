/*
 * Success callback that logs the raw response under the "popVersion" tag, parses it into a
 * VersionInfo, and tells the optional listener: the info with code 123, or null with 456 when
 * parsing produces none.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.VersionInfo;
import com.valravo.popclient.util.ResponseParser;

final class LatestVersionSuccess implements SuccessCallback {
    LatestVersionSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("popVersion", "getLatestVersionInfo=" + result);
        VersionInfo info = ResponseParser.getInstance().parseVersion(result);
        // The listener may be null; the parsed result is then dropped after logging.
        if (info != null) {
            if (callback != null) {
                callback.onResultGot(info, 123);
            }
        }
        else if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
