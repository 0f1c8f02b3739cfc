/*
 * Completion handler for the handshake message: on success it reinstalls the fragment's
 * ReceiveListener, then runs the ready callback, which sends the message that started the
 * handshake. A null readyCallback only re-registers the listener.
 */
package com.valravo.popclient.chat;

import io.rong.imlib.RongIMClient;

/**
 * 握手信息的回调，最终要做的事情就是注册消息接收事件
 */
final class HandshakeCallback extends RongIMClient.SendMessageCallback {
    final BaseChatFragment chat;

    private final BaseChatFragment.ConnectCallback readyCallback;

    HandshakeCallback(BaseChatFragment chat,BaseChatFragment.ConnectCallback callback){
        super();
        this.chat = chat;
        this.readyCallback = callback;
    }

    @Override
    public final void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

    }

    @Override
    public final void onSuccess(Object o) {
        chat.registerReceiveListener();
        if(readyCallback!=null){
            readyCallback.onReady();
        }
    }
}
