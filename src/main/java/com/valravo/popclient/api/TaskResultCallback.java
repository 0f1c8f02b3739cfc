/*
 * Reads a response two ways. A parsed result with a code is forwarded with no data; otherwise the
 * body is read as room details and sent with 123, or with 456 when absent.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.util.ResponseParser;

final class TaskResultCallback implements SuccessCallback {
    final ServerApi owner;

    /**
     * 回调接口
     */
    private final ResultListener callback;

    TaskResultCallback(ServerApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String str) {
        Log.i("5000", "result=" + str);
        ApiResponse2 response = ResponseParser.getInstance().parseResultWithMsg(
                str);
		/* 解析到结果码时直接回调该结果码 */
        if (response != null) {
            // Here the listener receives the parsed code itself rather than 123. A parsed 200, for
            // example, reaches it as 200 with a null object.
            callback.onResultGot(null, response.getCode());
        } else {
			/* 否则解析房间详情 */
            Room room = ResponseParser.getInstance().parseRoomDetails(str);

            if (room != null) {
                callback.onResultGot(room, 123);
            } else {
                callback.onResultGot(room, 456);
            }
        }
    }
}
