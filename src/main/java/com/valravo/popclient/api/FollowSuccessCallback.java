/*
 * Handles the ThumbApi follow response. It parses a result with a code and a message, shows the
 * message as a short toast, notifies an optional listener and then reloads master missions through
 * MissionUtil.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.ResponseParser;

final class FollowSuccessCallback implements SuccessCallback {
    final ThumbApi owner;



    private final ResultListener callback;

    FollowSuccessCallback(ThumbApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String responseStr) {
        Log.e("thumb", "result=" + responseStr);
        ApiResponse2 response = ResponseParser.getInstance()
                .parseResultWithMsg(responseStr);

        if (response != null) {
						/* 弹出提示信息 */
            MyApp.showShortToast(response.getMessage());
            // The toast comes before the listener check, so the message is shown even when
            // followMaster was given no listener.
            if (callback != null) {
                callback.onResultGot(response,
                        123);
            }
            // Both branches call loadMastersMissions, so the reload happens for code 2 and for
            // every other code alike.
            if (response.getCode() == 2) {
                MissionUtil
                        .loadMastersMissions();
            } else {

                MissionUtil
                        .loadMastersMissions();
            }

        } else {
            // A parse failure brings no toast and no mission reload, only code 456 with the null
            // response.
            if (callback != null) {
                callback.onResultGot(response,
                        456);

            }
        }
    }
}
