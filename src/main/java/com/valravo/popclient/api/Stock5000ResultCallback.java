/*
 * Parses a room list response into TheRooms and stamps every room with a ticket type derived from
 * the request's currency. It then passes the whole container to the listener.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.game5000.CurrencyType;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.model.TheRooms;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

/**
 * 房间列表结果回调
 *
 */
final class Stock5000ResultCallback implements SuccessCallback {
    final ServerApi owner;



    /**
     * 货币类型
     */
    private final String currencyType;
    /**
     * 回调接口
     */
    private final ResultListener callback;

    Stock5000ResultCallback(ServerApi owner, String currencyType, ResultListener callback) {
        this.owner = owner;
        this.currencyType = currencyType;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String str) {

        Log.e("5000", "result=" + str);
        TheRooms theRooms = ResponseParser.getInstance().parseRoomList(str);
         /* 房间列表不为空时，按货币类型设置每个房间的状态 */
        if (theRooms != null) {
            // The size check skips the loop for an empty or absent room list. Each room gets the
            // same code from CurrencyType.currencyToCode(currencyType), recomputed on every pass.
            if (theRooms.getRooms() != null
                    && theRooms.getRooms().size()!=0) {
                for (Room gameState : (List<Room>) theRooms.getRooms()) {

                    gameState.setTicketType(CurrencyType
                            .currencyToCode(currencyType));
                }
            }
        }

        // Code 123 goes out even when parsing returned null, so in that case the listener receives
        // a null TheRooms with 123.
        callback.onResultGot(theRooms, 123);
    }
}
