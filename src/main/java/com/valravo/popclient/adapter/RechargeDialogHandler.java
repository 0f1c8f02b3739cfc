/*
 * Handles the low-balance dialog from AskResultCallback. Only message 101 is acted on: it shows a
 * recharge-success dialog whose confirm button hands the message to an AskRetryHandler, which
 * opens the chat for the same ask. Other values are ignored.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.ActivityNotice;
import com.valravo.popclient.util.DialogUtil;

final class RechargeDialogHandler extends Handler {

    RechargeDialogHandler(AskResultCallback askresultcallback, View view, ActivityNotice ActivityNotice) {
        owner = askresultcallback;
        this.view = view;
        answer = ActivityNotice;
    }

    public final void handleMessage(Message message) {
        if (message.what == 101) {
            DialogUtil.getInstance().showMsgDialog(MyApp.getContext(), view, "\u5145\u503C\u6210\u529F\u63D0\u9192", "\u91D1\u5E01\u5DF2\u7ECF\u5230\u8D26", "\u9A6C\u4E0A\u95EE\u80A1", new AskRetryHandler(this, answer), 1);
        }
    }

    final AskResultCallback owner;
    private final View view;
    private final ActivityNotice answer;
}
