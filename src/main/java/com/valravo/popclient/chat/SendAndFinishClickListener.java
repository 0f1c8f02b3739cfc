/*
 * Sends the exit notice when the come-back image is tapped; FinishOnSendCallback2 then finishes
 * the activity whatever the send result.
 */
package com.valravo.popclient.chat;

import android.view.View;

final class SendAndFinishClickListener implements View.OnClickListener
{
    final CustomerServiceChatFragment fragment;

    SendAndFinishClickListener(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public final void onClick(View v)
    {
        fragment.sendExitNotice(new FinishOnSendCallback2(this));
    }
}
