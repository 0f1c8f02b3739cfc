/*
 * Failure callback for logout that only writes a fixed log line; it holds no listener, so no
 * caller learns of the failure.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.HttpClient;

final class LogoutFailureLog implements HttpClient.FailureCallback {
    final ServerApi owner;

    LogoutFailureLog(final ServerApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(String str) {
        Log.e("registerLogin", "退出登录失败");
    }
}
