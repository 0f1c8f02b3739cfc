/*
 * Ready callback for a first image send: after the handshake succeeds it asks the server for a tip
 * text, sends the enterHint text if one is set, and then sends the waiting image with the caller's
 * callback.
 */
package com.valravo.popclient.chat;

import android.text.TextUtils;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.ChatSession;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/**
 * 握手信息发送成功，则发送缓存的图片消息
 */
final class SendImageAfterReady implements BaseChatFragment.ConnectCallback {
    final BaseChatFragment chat;
    private final RongIMClient.SendImageMessageCallback callback;
    private final ChatSession message;

    SendImageAfterReady(BaseChatFragment chat, ChatSession message, RongIMClient.SendImageMessageCallback callback) {
        this.chat = chat;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onReady() {

        // The tip request is asynchronous; TextResultListener sends the tip only when the server
        // answers, so the tip may arrive after the image.
        ServerApi.getInstance().fetchRongCloudCharTip(new TextResultListener(this.chat));

        //在正式发消息前，先发一个预设语句
        if(!TextUtils.isEmpty(chat.enterHint)) {
            TextMessage messageT = TextMessage.obtain(chat.enterHint);
            ChatSession info = new ChatSession();
            info.setContent(messageT);
            RongIMClient.getInstance().sendMessage(chat.conversationType, chat.targetId, messageT, "", "", null);
        }
        // Only this send reports to the caller's callback.
        RongIMClient.getInstance().sendImageMessage(
                chat.conversationType,
                chat.targetId,
                message.getContent(),
                "",
                "",
                callback);
    }
}
