/*
 * Message handler given to the register dialog by InformationFragment; a message whose what is 10
 * refreshes the register button and label, and any other is ignored.
 */
package com.valravo.popclient.aboutme;

import android.os.Handler;
import android.os.Message;

final class InfoRefreshHandler extends Handler {
    final InformationFragment owner;

    InfoRefreshHandler(InformationFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 10) {
            owner.updateRegisterState();
        }
    }
}
