/*
 * Handles a tap on a chat message by resending it: the message is moved to the end of the
 * adapter's list, its count is reset and the list is redrawn, then it is sent again over the IM
 * client to the customer service target.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.adapter.RedChatAdapter;
import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.Preferences;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

final class ResendItemListener implements RedChatAdapter.OnMessageClickListener {
    final CustomerServiceChatFragment2 owner;

    ResendItemListener(CustomerServiceChatFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public final void onMessageClick(int position) {
        // Move the message to the end of the list and send it again
        ChatSession session = (ChatSession) owner.chatAdapter.getMessages().get(position);
        owner.chatAdapter.getMessages().remove(position);
        owner.chatAdapter.getMessages().add(session);
        session.setCount(0);
        owner.chatAdapter.notifyDataSetChanged();

        String targetId;
        // The target id comes from the current mission when one is loaded, otherwise from a stored
        // preference with a fixed fallback id.
        if (MissionUtil.missionInfo != null) {
            targetId = MissionUtil.missionInfo.getCustomerServiceId();
        } else {
            Preferences localPreferences = Preferences.getInstance();
            targetId = localPreferences.getStringPreference(1, "customer", "KEFU1428644663357");
        }

        // The callback gets the message's new position, the last index, e.g. 5 for a list of 6
        // after the move.
        RongIMClient.getInstance().sendMessage(
                Conversation.ConversationType.CUSTOMER_SERVICE, targetId,
                session.getContent(), "", "",
                owner.new MessageSendCallback(owner.chatAdapter.getMessages().size() - 1, session));
    }
}
