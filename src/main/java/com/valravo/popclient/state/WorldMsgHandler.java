/*
 * Handler that puts the message's "messageContent" text into the world message switcher, skipping
 * updates while the queue is empty.
 */
package com.valravo.popclient.state;

import android.os.Handler;
import android.os.Message;

final class WorldMsgHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        // Checks the shared queue, not the message, so text carried in a message is dropped once
        // clearMessages has emptied the queue.
        if (NavController.messageQueue == null || NavController.messageQueue.size() == 0) {
            return;
        }
        String msgText = msg.getData().getString("messageContent");
        NavController.worldMsgSwitcher.setText(msgText);
    }
}
