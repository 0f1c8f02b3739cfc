/*
 * Resends a tapped row in CustomerServiceChatFragment. It moves the row to the list end, marks it
 * pending (count 0) and refreshes. It then sends the content to the mission's service id, or to
 * the stored preference id without a mission, with a SendMessageCallback for the row's new last
 * index.
 */
package com.valravo.popclient.chat;

import com.valravo.popclient.adapter.BlueChatAdapter;
import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.Preferences;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 消息重发 
 */
final class MessageResendListener implements BlueChatAdapter.OnMessageClickListener {
    final CustomerServiceChatFragment cscf;

    MessageResendListener(CustomerServiceChatFragment cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void onMessageClick(int position) {
        ChatSession session = cscf.chatAdapter.getMessages().get(position);
        // Moving to the end keeps the callback index equal to the row's position. Example: tapping
        // index 3 of 10 rows leaves the row at 9, and size() - 1 is 9.
        cscf.chatAdapter.getMessages().remove(position);
        cscf.chatAdapter.getMessages().add(session);
        session.setCount(0);
        cscf.chatAdapter.notifyDataSetChanged();
        String customerId;
        if (MissionUtil.missionInfo == null) {
            Preferences instance = Preferences.getInstance();
            customerId = Preferences.getStringPreference(1, "customer", "CUSTOMER_SERVICE_ID");
        } else {
            customerId = MissionUtil.missionInfo.getCustomerServiceId();
        }
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CUSTOMER_SERVICE, customerId, session.getContent(), "", "", cscf.new SendMessageCallback(cscf.chatAdapter.getMessages().size() - 1, session));
    }
}
