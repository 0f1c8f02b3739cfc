/*
 * Makes the preset message list visible on any message; as a Handler, it applies this on its
 * looper's thread.
 */
package com.valravo.popclient.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ShowPanelHandler extends Handler {
    final ChatFragment fragment;

    ShowPanelHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.defaultMsgList.setVisibility(View.VISIBLE);
    }
}
