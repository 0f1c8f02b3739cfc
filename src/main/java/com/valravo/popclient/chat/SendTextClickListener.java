/*
 * Send button handler for CustomerServiceChatFragment. Non-empty input becomes a pending text row
 * (count 0) for the current user, which is appended, scrolled to and sent. The input is then
 * cleared, and a SendMessageCallback keyed by the row's index tracks the result.
 */
package com.valravo.popclient.chat;

import android.text.TextUtils;
import android.view.View;

import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.state.Settings;

import io.rong.message.TextMessage;

/**
 * 发送消息按钮 
 *
 */
final class SendTextClickListener implements View.OnClickListener {
    final CustomerServiceChatFragment cscf;

    SendTextClickListener(CustomerServiceChatFragment cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void onClick(View v) {
        // Empty input does nothing; whitespace-only text still passes TextUtils.isEmpty and is
        // sent.
        if (!TextUtils.isEmpty(cscf.messageInput.getText().toString())) {
            // Captured before the add, so it equals the new row's index; for example, 5 existing
            // rows give index 5.
            int vtPos = cscf.chatAdapter.getMessages().size();
            ChatSession msg = new ChatSession();
            msg.setContent(TextMessage.obtain(cscf.messageInput.getText().toString()));
            msg.setUnread(Settings.noIds[cscf.currentUser.getImgId()]);
            msg.setCount(0);
            msg.setTime(System.currentTimeMillis());
            msg.setType(0);
            msg.setText(cscf.currentUser.getName());
            cscf.chatAdapter.getMessages().add(msg);
            cscf.chatAdapter.notifyDataSetChanged();
            cscf.chatList.setSelection(cscf.chatAdapter.getCount() - 1);
            // Cleared only after the text was copied into the message above.
            cscf.messageInput.setText("");
            cscf.sendMessage(msg, cscf.currentUser, cscf.new SendMessageCallback(vtPos, msg));
        }
    }
}
