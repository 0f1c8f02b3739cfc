/*
 * Handles the image picker result from RCChatActivity. On RESULT_OK it builds an image message
 * from the picked URI, appends it as a pending user row, scrolls to it and sends it.
 * SendImageCallback later updates that row by its index.
 */
package com.valravo.popclient.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.FileCleaner;

final class ImagePickResultListener2 implements RCChatActivity.ResultListener {
    final CustomerServiceChatFragment2 cscf;

    ImagePickResultListener2(CustomerServiceChatFragment2 cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void onResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            // Index the new row will have, captured before the add; the send callbacks use it to
            // find the row again.
            int position = cscf.chatAdapter.getMessages().size();
            ChatSession msgSend = new ChatSession();
            // Any failure while opening the stream or building the message is only printed, and
            // the row is then never added.
            try {
                msgSend.setContent(CustomerServiceChatFragment2.createImageMessage(FileCleaner.getCachePath(), cscf.getActivity().getContentResolver().openInputStream(selectedImage)));
                msgSend.setUnread(Settings.noIds[cscf.customer.getImgId()]);
                // 0 keeps the row pending until ImageSentRunnable sets 1 or ImageFailedRunnable
                // sets -1.
                msgSend.setCount(0);
                msgSend.setTime(System.currentTimeMillis());
                msgSend.setType(0);
                msgSend.setText(cscf.customer.getName());
                cscf.chatAdapter.getMessages().add(msgSend);
                cscf.chatAdapter.notifyDataSetChanged();
                cscf.chatListView.setSelection(cscf.chatAdapter.getCount() - 1);
                cscf.sendImage(msgSend, cscf.customer, new SendImageCallback(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
