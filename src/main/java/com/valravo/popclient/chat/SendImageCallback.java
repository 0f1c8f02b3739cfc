/*
 * Reports the outcome of one image send for ImagePickResultListener2. Success and error each post
 * a runnable carrying the row index to the fragment's uiHandler, which marks that row sent or
 * failed. Attach and progress events are ignored.
 */
package com.valravo.popclient.chat;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

final class SendImageCallback extends RongIMClient.SendImageMessageCallback {
    final ImagePickResultListener2 parent;

    SendImageCallback(ImagePickResultListener2 imagePickResultListener, int position) {
        this.parent = imagePickResultListener;
        this.position = position;
    }

    @Override
    public final void onSuccess(Message arg0) {
        parent.cscf.uiHandler.post(new ImageSentRunnable(this, position));
    }

    @Override
    public final void onError(Message arg0, RongIMClient.ErrorCode arg1) {
        parent.cscf.uiHandler.post(new ImageFailedRunnable(this, position));
    }

    private final int position;

    @Override
    public final void onAttached(Message arg0) {
    }

    @Override
    public final void onProgress(Message arg0, int arg1) {
    }
}
