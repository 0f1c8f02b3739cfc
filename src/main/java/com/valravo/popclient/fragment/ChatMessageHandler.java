/*
 * Handles chat events. Code 1 appends a message to the list and may forward it, 2 sends the given
 * text and resets the chat, and 3 reports a connection error and resets. Any other code is
 * ignored.
 */
package com.valravo.popclient.fragment;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

final class ChatMessageHandler extends Handler {
    final ChatFragment fragment;

    ChatMessageHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    this.fragment.messageAdapter.getMessages().add((cn.galvizo.talk.vo.Message) msg.obj);
                    // getData() yields an empty Bundle when none was attached, so a message meant
                    // only for display finds no "message" entry and nothing is sent.
                    cn.galvizo.talk.vo.Message message = (cn.galvizo.talk.vo.Message) msg.getData()
                            .getSerializable("message");
                    if (message != null) {
                        this.fragment.chat.send(message);
                    }
                }
                this.fragment.messageAdapter.notifyDataSetChanged();
                // After the adapter is notified, the list scrolls to the newest row.
                this.fragment.messageList.setSelection(this.fragment.messageAdapter.getMessages().size() - 1);
                break;
            case 2:
                this.fragment.sendMessage(msg.getData().getString("message", ""));
                ChatFragment.resetChat(this.fragment);
                break;
            case 3:
                MyApp.showShortToast(MyApp.getContext().getString(R.string.chat_connection_errer));
                ChatFragment.resetChat(this.fragment);
                break;
        }
    }
}
