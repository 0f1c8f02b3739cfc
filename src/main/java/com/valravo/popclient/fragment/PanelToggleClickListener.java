/*
 * Toggles the preset message list: when it is visible, hideDefaultMessages is called, and when it
 * is invisible or gone, ChatFragment.showPanel is.
 */
package com.valravo.popclient.fragment;

import android.view.View;

final class PanelToggleClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    PanelToggleClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.defaultMsgList.getVisibility() == View.VISIBLE) {
            this.fragment.hideDefaultMessages();
        } else {
            ChatFragment.showPanel(this.fragment);
        }
    }
}
