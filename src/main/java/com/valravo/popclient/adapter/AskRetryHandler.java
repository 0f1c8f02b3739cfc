/*
 * Opens the chat for an ask after a recharge, once the recharge-success dialog reports message 1;
 * other messages are ignored. It builds the same system-prompt header as AskClickListener and
 * AskResultCallback. It neither calls the server nor sets the ask paid.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.ActivityNotice;
import com.valravo.popclient.state.NavController;

final class AskRetryHandler extends Handler {

    AskRetryHandler(RechargeDialogHandler rechargedialoghandler, ActivityNotice ActivityNotice) {
        owner = rechargedialoghandler;
        answer = ActivityNotice;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1) {
        StringBuilder s1 = new StringBuilder();
        s1.append("【系统提示】");
                    
        // An unknown type leaves just the prefix as the header.
        if ("VIP".equals(answer.getDetail().getType())) {
            s1.append("问股一");
        } else if ("GOLD".equals(answer.getDetail().getType())) {
            s1.append("问股二");
        } else if ("SILVER".equals(answer.getDetail().getType())) {
            s1.append("问股三");
        }
                    
        String s = s1.toString();
        NavController.openChatWithHead(answer.getAddress(), s);
        }
    }

    final RechargeDialogHandler owner;
    private final ActivityNotice answer;
}
