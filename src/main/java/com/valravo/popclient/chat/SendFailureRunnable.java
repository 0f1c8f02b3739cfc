/*
 * Marks the image item at the stored index as failed (count -1) on the fragment's handler and
 * refreshes the list.
 */
package com.valravo.popclient.chat;

final class SendFailureRunnable implements Runnable
{
    final ImageSendCallback callback;
    private final int position;

    SendFailureRunnable(ImageSendCallback callback1, int position1)
    {
        callback = callback1;
        position = position1;
    }

    @Override
    public final void run()
    {
        // The bound check skips the update if the list has shrunk below the index, for example
        // after onResume clears and reloads it.
        if (position < callback.parentListener.fragment.chatAdapter.getMessages().size())
        {
            callback.parentListener.fragment.chatAdapter.getMessages().get(position).setCount(-1);
            callback.parentListener.fragment.chatAdapter.notifyDataSetChanged();
        }
    }
}
