/*
 * Runs on the fragment's handler, posted by PollTimerTask, and re-registers the fragment's receive
 * listener.
 */
package com.valravo.popclient.chat;

final class PollRunnable implements Runnable
{
    final PollTimerTask task;

    PollRunnable(PollTimerTask task1)
    {
        task = task1;
    }

    @Override
    public final void run()
    {
        task.fragment.registerReceiveListener();
    }
}
