/*
 * Parses a successful response into a UserInfo profile with parseUserProfile and passes it to the
 * listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.util.ResponseParser;

final class AboutMeTaskCallback implements SuccessCallback {
    final ServerApi owner;



    /**
     * 回调接口
     */
    private final ResultListener callback;

    AboutMeTaskCallback(ServerApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String str) {
        Log.e("aboutMe", "result=" + str);
        UserInfo personInfo = ResponseParser.getInstance().parseUserProfile(str);

        // Code 123 is sent whatever the parser returned, so a listener can receive a null profile
        // together with 123 and has to check the object itself.
        callback.onResultGot(personInfo, 123);

    }
}
