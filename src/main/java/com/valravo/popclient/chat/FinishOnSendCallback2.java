/*
 * Mirrors FinishOnSendCallback for the come-back image tap: once the exit notice send reports
 * back, whether success or error, the hosting activity is finished.
 */
package com.valravo.popclient.chat;

import io.rong.imlib.RongIMClient;

final class FinishOnSendCallback2 extends RongIMClient.SendMessageCallback
{
    final SendAndFinishClickListener listener;

    FinishOnSendCallback2(SendAndFinishClickListener listener1)
    {
        listener = listener1;
    }

    @Override
    public final void onError(Integer integer, RongIMClient.ErrorCode errorCode)
    {
        listener.fragment.getActivity().finish();
    }

    @Override
    public final void onSuccess(Object o)
    {
        listener.fragment.getActivity().finish();
    }
}
