/*
 * Hides the preset message list on any message, whatever its code; being a Handler, it applies the
 * change on its looper's thread.
 */
package com.valravo.popclient.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HidePanelHandler extends Handler {
    final ChatFragment fragment;

    HidePanelHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.defaultMsgList.setVisibility(View.GONE);
    }
}
