/*
 * Logs the successful response under "MarketUtil" and passes the raw, unparsed body string to the
 * listener with code 123, as MarketInfoSuccessCallback does.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient.SuccessCallback;

final class UserStatsSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    UserStatsSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        Log.e("MarketUtil", "【用户行为统计】 success；result =" + s);
        this.callback.onResultGot(s, 123);
    }
}
