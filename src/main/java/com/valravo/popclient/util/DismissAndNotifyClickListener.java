/*
 * On click, dismisses the owner's popup and then, if a handler was given, sends it an empty
 * message with what 0. The caller learns this way that the popup was closed.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

final class DismissAndNotifyClickListener implements View.OnClickListener
{

    private final Handler  handler;

    @Override
    public final void onClick(View v)
    {
        owner.popupWindow.dismiss();
        if(handler != null)
        {
            handler.sendEmptyMessage(0);
        }
    }

    DismissAndNotifyClickListener(DialogUtil owner1, Handler handler1)
    {
        owner = owner1;
        handler = handler1;
    }

    final DialogUtil owner;
}
