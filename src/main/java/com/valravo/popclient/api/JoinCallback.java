/*
 * Handles the reply to joining a contest. A 202 code is passed straight through; otherwise the
 * body is parsed as a game Room, and a successful parse is followed by an analytics event and a
 * mission progress fetch.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ResponseParser;

final class JoinCallback implements SuccessCallback {
    final ServerApi owner;



    /**
     * 回调接口
     */
    private final ResultListener callback;
    /**
     * The contest name serves only as the analytics label after a successful join.
     */
    private final String contestName;

    JoinCallback(ServerApi owner, ResultListener resultListener, String contestName) {
        this.owner = owner;
        callback = resultListener;
        this.contestName = contestName;
    }

    @Override
    public void onSuccess(String str) {

        Log.i("5000", "result=" + str);
        Room gameRoom;
        ApiResponse2 responseResult = ResponseParser.getInstance().parseResultWithMsg(
                str);
		/* 返回码为202时直接回调202 */

        if ((responseResult != null)
                && (responseResult.getCode() == 202)) {
            // The same body is parsed twice: first as a generic result to spot 202, then as a
            // room. A null generic result falls through to room parsing.
            callback.onResultGot(null, 202);
        } else {
            gameRoom = ResponseParser.getInstance().parseGameRoom(str);
            if (gameRoom == null) {
                callback.onResultGot(null, 456);

            } else {
                // The listener gets the room before tracking and fetchProgress("join") run, and a
                // failed room parse skips both steps.
                callback.onResultGot(gameRoom, 123);
                AnalyticsEvents.trackStockContest(contestName);
                MissionManager.getInstance().fetchProgress("join");
            }
        }
    }
}
