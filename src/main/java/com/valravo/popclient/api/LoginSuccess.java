/*
 * Handles a successful login response. Once a parsed result has gone to the listener, it updates
 * stored preferences, tracks an analytics event and sets AppState.refreshing from the raw text.
 * The listener runs before these side effects, and an unparseable response skips them and sends
 * null with 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginSuccess implements HttpClient.SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    LoginSuccess(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("registerLogin", "login result=" + result);
        ApiResponse2 apiResponse2 = ResponseParser.parseResultWithMsg(result);
        if (apiResponse2 != null) {
            this.callback.onResultGot(apiResponse2, 123);
            // This is written for every parsed response, whatever its code.
            Preferences.putSecretBoolean2("thisGuyIsFresh", false);
            try {
                // getString throws JSONException when geTuiId is absent; that is caught below, so
                // the stored value stays unchanged and the rest still runs.
                String geTuiId = new JSONObject(result).getString("geTuiId");
                Preferences.putStringPreference("geTuiId", geTuiId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only code 200 tracks the event and sets AppState.refreshing; any other code returns
            // with the flag unchanged.
            if (apiResponse2.getCode() == 200) {
                AnalyticsEvents.trackEvent("当日登录客户数");
                // The flag is found by plain text search on the body, so only the exact form
                // "param":false or "param":true matches. A body with "param": true (with a space)
                // falls to the last branch and sets false.
                if (result.contains("\"param\":false")) {
                    MyApp.logDebug("registerLogin", "问卷未做");
                    AppState.refreshing = false;
                    return;
                } else if (result.contains("\"param\":true")) {
                    MyApp.logDebug("registerLogin", "问卷已做");
                    AppState.refreshing = true;
                    return;
                } else {
                    MyApp.logDebug("registerLogin", "问卷做没做不知道");
                    AppState.refreshing = false;
                    return;
                }
            }
            return;
        }
        this.callback.onResultGot(null, 456);
    }
}
