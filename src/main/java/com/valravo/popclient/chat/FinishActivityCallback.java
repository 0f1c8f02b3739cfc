/*
 * Finishes the chat activity once the exit notice send from ChatBackListener reports. Success and
 * error both finish it, so back leaves the screen after any outcome.
 */
package com.valravo.popclient.chat;

import io.rong.imlib.RongIMClient;

final class FinishActivityCallback extends RongIMClient.SendMessageCallback {
    final ChatBackListener cbl;

    FinishActivityCallback(ChatBackListener chatBackListener) {
        this.cbl = chatBackListener;
    }

    @Override
    public final void onSuccess(Object arg0) {
        cbl.cscf.getActivity().finish();
    }

    @Override
    public final void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
        cbl.cscf.getActivity().finish();
    }
}
