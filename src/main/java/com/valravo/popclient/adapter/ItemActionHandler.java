/*
 * Turns a dialog message into a buy request for one ranked item. The item's rank and message.what,
 * both as strings, are sent to the server, and a BuyResultCallback handles the reply.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.StockRank;

final class ItemActionHandler extends Handler {
    final GiftDetailClickListener2 owner;

    ItemActionHandler(GiftDetailClickListener2 that, int i, StockRank stockrank) {
        owner = that;
        position = i;
        item = stockrank;
    }

    /**
     * Every message value triggers a request, since message.what is not filtered.
     */
    public final void handleMessage(Message message) {
        int i = position;
        StockRank stockrank = item;
        // Both numbers are turned into decimal strings: rank 7 with what 2 sends "7" and "2".
        String s = (new StringBuilder(String.valueOf(stockrank.getRank()))).toString();
        String s1 = (new StringBuilder(String.valueOf(message.what))).toString();
        ResultListener resultlistener = new BuyResultCallback(this, stockrank, i);
        ServerApi.getInstance().buyGift(s, s1, resultlistener);
    }

    /**
     * Passed on to BuyResultCallback, which stores it.
     */
    private final int position;
    private final StockRank item;
}
