/*
 * Parses a successful response into an Account through ResponseParser.parseBalance and hands it to
 * the listener with code 123. When parsing yields nothing, the listener gets null with code 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.util.ResponseParser;

final class AboutMeResultCallback implements SuccessCallback {
    final ServerApi owner;



    /**
     * 回调接口
     */
    private final ResultListener callback;

    AboutMeResultCallback(ServerApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String str) {
        // The raw body is logged at error level under the "aboutMe" tag before it is parsed.
        Log.e("aboutMe", "result=" + str);

        Account account = ResponseParser.getInstance().parseBalance(str);

        if (account != null) {
            callback.onResultGot(account, 123);

        } else {

            callback.onResultGot(null, 456);

        }
    }
}
