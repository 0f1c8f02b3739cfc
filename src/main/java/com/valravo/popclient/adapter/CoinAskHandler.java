/*
 * Sends a GOLD ask once the user confirms the coin dialog shown by AskClickListener. On message 1
 * it shows the adapter's loading view and sends the ask type to the server, with an
 * AskResultCallback to handle the reply. Any other message is ignored.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.ActivityNotice;

final class CoinAskHandler extends Handler {

    CoinAskHandler(AskClickListener askclicklistener, ActivityNotice ActivityNotice, View view) {
        owner = askclicklistener;
        answer = ActivityNotice;
        this.view = view;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;

            case 1:
                owner.owner.listener.showLoading();
                // The type is read when the confirmation arrives, from the same notice object the
                // row holds.
                String s = answer.getDetail().getType();
                ResultListener resultlistener = new AskResultCallback(owner.owner, answer, view);
                ServerApi.getInstance().askTeacher(s, resultlistener);
                break;
        }
    }

    final AskClickListener owner;
    private final ActivityNotice answer;
    private final View view;
}
