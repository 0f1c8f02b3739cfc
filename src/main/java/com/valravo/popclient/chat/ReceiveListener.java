/*
 * Handles each incoming RongIM message while a chat fragment is resumed. It stores the message
 * first. If the app is in front, it hands the message to the fragment hook for its content type.
 * Otherwise it counts the message as unread and may post a notification. The notification's prefix
 * and its action extra depend on the platformId preference. The unread counter is the static field
 * of ChatMessageListener, so both listeners share one count.
 */
package com.valravo.popclient.chat;

import android.os.Bundle;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.receiver.ChatMessageListener;
import com.valravo.popclient.util.NotificationHelper;
import com.valravo.popclient.util.Preferences;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 聊天界面接收消息监听器
 */
final class ReceiveListener implements RongIMClient.OnReceiveMessageListener {
    final BaseChatFragment chat;

    ReceiveListener(BaseChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public final boolean onReceived(Message message, int i) {

        // Every received message is stored, using the same index rule as sendImage: 0 for
        // CustomerServiceChatFragment and 1 for CustomerServiceChatFragment2.
        if(chat instanceof CustomerServiceChatFragment) {
            StockDao.getInstance().saveChatMessage(message,0, AppState.headImageUrl);
        }else if(chat instanceof CustomerServiceChatFragment2){
            StockDao.getInstance().saveChatMessage(message,1, AppState.headImageUrl);
        }

        // In front, only text, image and voice content reach the fragment; voice passes no data to
        // its hook.
        if(MyApp.isAppOnTop(chat.getActivity())){
            if (message.getContent() instanceof TextMessage) {
                chat.onTextReceived((TextMessage) message.getContent(),message);
            } else if (message.getContent() instanceof ImageMessage) {
                chat.onImageReceived((ImageMessage) message.getContent(),message);
            } else if (message.getContent() instanceof VoiceMessage) {
                chat.onVoiceReceived();
            }else{
                Log.e("RongCloud","接收到暂时不处理的聊天数据类型!!!!");
            }
        }else{
            // The count rises for every background message, even voice or other types that get no
            // notification. For example, two texts in a row give a title with 2, then one with 3
            // for a later image.
            ChatMessageListener.unreadCount++;
            // Reads the int preference platformId from store 1 with default 0. Value 0 uses the
            // customer-service prefix and action 0, value 1 uses the teacher prefix and action 1,
            // and any other value shows no notification.
            switch (Preferences.getIntPreference(1, "platformId", 0)){
                case 0:
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) message.getContent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("action", 0);
                        NotificationHelper.getInstance().showNotification(MyApp.getContext(), RCChatActivity.class, "你有" + ChatMessageListener.unreadCount+"未读信息", "客服:" + textMessage.getContent(), bundle);
                    }else if(message.getContent() instanceof ImageMessage){
                        Bundle bundle = new Bundle();
                        bundle.putInt("action", 0);
                        NotificationHelper.getInstance().showNotification(MyApp.getContext(), RCChatActivity.class, "你有" + ChatMessageListener.unreadCount+"未读信息", "客服:【给你发了图片】", bundle);
                    }
                    break;
                case 1:
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) message.getContent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("action", 1);
                        NotificationHelper.getInstance().showNotification(MyApp.getContext(), RCChatActivity.class, "你有" + ChatMessageListener.unreadCount+"未读信息", "老师:" + textMessage.getContent(), bundle);
                    }else if(message.getContent() instanceof ImageMessage){
                        Bundle bundle = new Bundle();
                        bundle.putInt("action", 1);
                        NotificationHelper.getInstance().showNotification(MyApp.getContext(), RCChatActivity.class, "你有" + ChatMessageListener.unreadCount+"未读信息", "老师:【给你发了图片】", bundle);
                    }
                    break;
            }
        }

        // Returns false in every case, whichever branch ran.
        return false;
    }
}
