/*
 * Receives the image send outcome and hands success or failure to the fragment's handler, together
 * with the item's list index, so the adapter changes happen on the handler's thread. Attach and
 * progress events are ignored.
 */
package com.valravo.popclient.chat;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

final class ImageSendCallback extends RongIMClient.SendImageMessageCallback
{
    final ImagePickResultListener parentListener;
    private final int position;

    ImageSendCallback(ImagePickResultListener parentListener1, int position1)
    {
        parentListener = parentListener1;
        position = position1;
    }

    @Override
    public final void onAttached(Message message)
    {

    }

    @Override
    public final void onError(Message message, RongIMClient.ErrorCode errorCode)
    {
        parentListener.fragment.handler.post(new SendFailureRunnable(this, position));
    }

    @Override
    public final void onProgress(Message message, int i)
    {

    }

    @Override
    public final void onSuccess(Message message)
    {
        parentListener.fragment.handler.post(new SendSuccessRunnable(this, position));
    }
}
