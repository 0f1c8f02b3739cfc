/*
 * On click, has the fragment send its exit notice; the activity is finished only later, from the
 * send callback.
 */
package com.valravo.popclient.chat;

import android.view.View;

final class FinishAfterSendListener implements View.OnClickListener {
    final CustomerServiceChatFragment2 owner;

    FinishAfterSendListener(CustomerServiceChatFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.sendExitNotice(new FinishAfterSendCallback(this));
    }
}
