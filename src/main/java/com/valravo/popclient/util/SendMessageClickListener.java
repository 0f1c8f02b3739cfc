/*
 * On click, sends the handler a message with what 11 that carries the RechargeConfig, then hands
 * the owner to DialogUtil.dismissPopup. obtainMessage ties the message to that handler, so
 * sendToTarget delivers it there. The constructor fixes what at 11.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.model.RechargeConfig;

final class SendMessageClickListener implements View.OnClickListener
{

    private final Handler   handler;
    private final RechargeConfig payload;
    private final int       messageWhat;

    @Override
    public final void onClick(final View view)
    {
        final Message message = handler.obtainMessage();
        message.what = messageWhat;
        message.obj = payload;
        message.sendToTarget();
        DialogUtil.dismissPopup(owner);
    }

    SendMessageClickListener(DialogUtil owner1, Handler handler1, RechargeConfig payload1)
    {
        owner = owner1;
        handler = handler1;
        messageWhat = 11;
        payload = payload1;
    }

    final DialogUtil owner;
}
