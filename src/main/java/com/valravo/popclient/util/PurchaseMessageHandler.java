/*
 * Handler given to the stock-ask dialog after a 404 purchase reply. A message with what 1 reopens
 * the gift exchange for the same item through the dialogUtil of the GiftExchangeHandler behind its
 * PurchaseCallback owner. Any other message is ignored. The no-argument super() binds it to the
 * Looper of the thread that creates it.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.model.Gift;

final class PurchaseMessageHandler extends Handler
{

    private final Activity  activity;
    private final Gift      item;
    private final View      view;

    @Override
    public final void handleMessage(final Message msg)
    {
        switch(msg.what)
        {
            case 1:
                DialogUtil.showGiftExchange(owner.owner.dialogUtil, item, view, activity);
                return;

            default:
                return;
        }
    }

    PurchaseMessageHandler(PurchaseCallback owner1, Gift item1, View view1, Activity activity1)
    {
        super();
        owner = owner1;
        item = item1;
        view = view1;
        activity = activity1;
    }

    final PurchaseCallback owner;
}
