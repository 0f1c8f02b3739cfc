/*
 * Handler whose every message, whatever its content, refreshes the chat button and unread badge.
 */
package com.valravo.popclient.state;

import android.os.Handler;
import android.os.Message;

final class NavRefreshHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        NavController.refreshChatLights();
    }
}
