/*
 * Sends the typed text: builds a session entry for the customer, appends it to the adapter,
 * scrolls to it, clears the input, then passes it to the fragment's send with a callback that
 * knows its list position.
 */
package com.valravo.popclient.chat;

import android.text.TextUtils;
import android.view.View;

import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.state.Settings;

import io.rong.message.TextMessage;

final class SendMessageListener implements View.OnClickListener {
    final CustomerServiceChatFragment2 owner;

    SendMessageListener(CustomerServiceChatFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Empty input does nothing; only a zero-length string is rejected, so spaces alone are
        // still sent.
        if (!TextUtils.isEmpty(owner.inputEditText.getText().toString())) {
            // Taken before the add, so it equals the new entry's index: with 4 messages it is 4.
            int messageIndex = owner.chatAdapter.getMessages().size();
            ChatSession session = new ChatSession();
            session.setContent(TextMessage.obtain(owner.inputEditText.getText().toString()));
            session.setUnread(Settings.noIds[owner.customer.getImgId()]);
            session.setCount(0);
            session.setTime(System.currentTimeMillis());
            session.setType(0);
            session.setText(owner.customer.getName());
            owner.chatAdapter.getMessages().add(session);
            owner.chatAdapter.notifyDataSetChanged();
            owner.chatListView.setSelection(owner.chatAdapter.getCount() - 1);
            // Cleared only after the text was read into the message above.
            owner.inputEditText.setText("");
            owner.sendMessage(session, owner.customer, owner.new MessageSendCallback(messageIndex, session));
        }
    }
}
