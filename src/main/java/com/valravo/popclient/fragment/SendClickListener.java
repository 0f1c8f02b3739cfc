/*
 * A click hands off to ChatFragment.sendInput, the same path the keyboard's send action takes.
 */
package com.valravo.popclient.fragment;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    SendClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChatFragment.sendInput(this.fragment);
    }
}
