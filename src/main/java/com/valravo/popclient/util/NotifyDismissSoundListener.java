/*
 * A SoundClickListener variant whose doClick sends what 1 to the optional handler and then
 * dismisses the owner's popup. The message is queued while the popup is still open.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.ui.SoundClickListener;

final class NotifyDismissSoundListener extends SoundClickListener
{

    private final Handler  handler;

    @Override
    public final void doClick()
    {
        if(handler != null)
        {
            final Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
        owner.popupWindow.dismiss();
    }

    NotifyDismissSoundListener(DialogUtil owner1, Handler handler1)
    {
        owner = owner1;
        handler = handler1;
    }

    final DialogUtil owner;
}
