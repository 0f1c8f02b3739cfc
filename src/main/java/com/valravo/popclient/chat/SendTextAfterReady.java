/*
 * Ready callback for a first text send: after the handshake succeeds it asks the server for a tip
 * text, sends the enterHint text if one is set, and then sends the waiting text with the caller's
 * callback.
 */
package com.valravo.popclient.chat;

import android.text.TextUtils;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.ChatSession;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/**
 * 握手信息发送成功，则发送缓存的聊天信息
 */
final class SendTextAfterReady implements BaseChatFragment.ConnectCallback {
    final BaseChatFragment chat;

    private final ChatSession message;

    private final RongIMClient.SendMessageCallback callback;

    SendTextAfterReady(BaseChatFragment chat,ChatSession message, RongIMClient.SendMessageCallback callback){
        this.chat = chat;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onReady() {

        // Asynchronous request; the tip is sent only when the server answers, so it may arrive
        // after the user's text.
        ServerApi.getInstance().fetchRongCloudCharTip(new TextResultListener(this.chat));

        //在正式发消息前，先发一个预设语句
        if(!TextUtils.isEmpty(chat.enterHint)) {
            TextMessage messageT = TextMessage.obtain(chat.enterHint);
            ChatSession info = new ChatSession();
            info.setContent(messageT);
            RongIMClient.getInstance().sendMessage(chat.conversationType, chat.targetId, messageT, "", "", null);
        }
        RongIMClient.getInstance().sendMessage(
                chat.conversationType,
                chat.targetId,
                message.getContent(),
                "",
                "",
                callback);
    }
}
