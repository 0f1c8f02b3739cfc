/*
 * Receives the server's tip text and posts it into the fragment's current conversation.
 */
package com.valravo.popclient.chat;

import android.text.TextUtils;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.ChatSession;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/**
 * 服务器返回的文本不为空且结果码为123时，将其作为文本消息发送
 */
final class TextResultListener implements ServerApi.ResultListener{

    final BaseChatFragment chat;

    TextResultListener(BaseChatFragment chat){
        this.chat = chat;
    }

    @Override
    public final void onResultGot(Object result, int errorCode) {
        // The cast assumes the result is a String or null; a null or empty string sends nothing.
        String msg = (String) result;
        // Both conditions must hold; any other code, even with text present, sends nothing. The
        // send has a null callback, so its outcome is not reported.
        if(!TextUtils.isEmpty(msg) && errorCode==123){
            TextMessage messageT = TextMessage.obtain(msg);
            ChatSession info = new ChatSession();
            info.setContent(messageT);
            RongIMClient.getInstance().sendMessage(chat.conversationType,chat.targetId,messageT,"","",null);
        }
    }
}
