/*
 * Handles the VIP dialog that AskResultCallback shows for code 405. On message 1 it fetches the
 * full activity list, and VipListCallback handles the reply; other messages are ignored.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.api.ServerApi.ResultListener;

final class VipCheckHandler extends Handler {

    VipCheckHandler(AskResultCallback askresultcallback) {
        owner = askresultcallback;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1) {
            ResultListener resultlistener = new VipListCallback(this);
            ServerApi.getInstance().fetchActivityListFull(resultlistener);
        }
    }

    final AskResultCallback owner;
}
