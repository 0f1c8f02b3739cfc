/*
 * On request failure, logs the failure text under "MarketUtil" and reports null with code 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class UserStatsFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    UserStatsFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        // Without a listener, nothing is logged or reported.
        if (UserStatsFailCallback.this.callback != null) {
            Log.e("MarketUtil", "【用户行为统计】：通信失败：statusCode=" + s);
            UserStatsFailCallback.this.callback.onResultGot(null, 456);
        }
    }
}
