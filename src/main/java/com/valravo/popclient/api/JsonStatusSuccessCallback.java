/*
 * Reads the integer "status" field of a successful JSON response and reports true only when it
 * equals 1.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonStatusSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    JsonStatusSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        try {
            boolean b;
            // E.g. status 1 gives true, while 0 or 2 give false, each with code 123.
            if (new JSONObject(s).getInt("status") == 1) {
                b = true;
            } else {
                b = false;
            }
            this.callback.onResultGot(b, 123);
        }
        catch (JSONException ex) {
            // Unparseable JSON or a missing or non-integer status ends up here and reports false
            // with code 456.
            this.callback.onResultGot(false, 456);
            ex.printStackTrace();
        }
    }
}
