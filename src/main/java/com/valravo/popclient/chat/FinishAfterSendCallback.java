/*
 * Closes the host activity after the exit notice send finishes, on error and on success alike, so
 * leaving never depends on whether the send went through.
 */
package com.valravo.popclient.chat;

import io.rong.imlib.RongIMClient;

final class FinishAfterSendCallback extends RongIMClient.SendMessageCallback {
    final FinishAfterSendListener listener;

    FinishAfterSendCallback(FinishAfterSendListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
        listener.owner.getActivity().finish();
    }

    @Override
    public final void onSuccess(Object obj) {
        listener.owner.getActivity().finish();
    }
}
