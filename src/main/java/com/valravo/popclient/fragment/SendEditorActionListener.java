/*
 * Sends the typed input when the keyboard reports its send action.
 */
package com.valravo.popclient.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

final class SendEditorActionListener implements TextView.OnEditorActionListener {
    final ChatFragment fragment;

    SendEditorActionListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 4 is EditorInfo.IME_ACTION_SEND; returning false leaves the action unconsumed, so
        // default handling still runs.
        if (actionId == 4) {
            ChatFragment.sendInput(this.fragment);
        }
        return false;
    }
}
