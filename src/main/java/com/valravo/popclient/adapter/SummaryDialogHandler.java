/*
 * Handler for the summary dialog that passes every message on to the base Handler.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;

final class SummaryDialogHandler extends Handler {

    SummaryDialogHandler(SummaryClickListener summaryclicklistener) {
        owner = summaryclicklistener;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }

    final SummaryClickListener owner;
}
