/*
 * Fires on the Timer thread every ten seconds while the fragment is resumed, and moves the work to
 * the fragment's handler by posting a PollRunnable.
 */
package com.valravo.popclient.chat;

import java.util.TimerTask;

final class PollTimerTask extends TimerTask
{
    final CustomerServiceChatFragment fragment;

    PollTimerTask(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public final void run()
    {
        fragment.handler.post(new PollRunnable(this));
    }
}
