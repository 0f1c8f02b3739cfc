/*
 * Handles the picked-image result. It builds an outgoing image item, shows it at the bottom of the
 * chat list at once, then sends it. ImageSendCallback later updates that item's send state through
 * its list index.
 */
package com.valravo.popclient.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.FileCleaner;

final class ImagePickResultListener implements RCChatActivity.ResultListener
{
    final CustomerServiceChatFragment fragment;

    ImagePickResultListener(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public final void onResult(int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            Uri imageUri = data.getData();
            // The size before adding is the index the new item will take; for example, with 5
            // items already present the image lands at index 5.
            int position = fragment.chatAdapter.getMessages().size();
            final ChatSession chatItem = new ChatSession();
            try
            {
                chatItem.setContent(CustomerServiceChatFragment.createImageMessage(FileCleaner.getImageDir(), fragment.getActivity().getContentResolver()
                        .openInputStream(imageUri)));
                chatItem.setUnread(Settings.noIds[fragment.currentUser.getImgId()]);
                // Count 0 marks the item as still sending; the send runnables change it to 1 or
                // -1.
                chatItem.setCount(0);
                chatItem.setTime(System.currentTimeMillis());
                chatItem.setType(0);
                chatItem.setText(fragment.currentUser.getName());
                fragment.chatAdapter.getMessages().add(chatItem);
                fragment.chatAdapter.notifyDataSetChanged();
                fragment.chatList.setSelection(fragment.chatAdapter.getCount() - 1);
                fragment.sendImage(chatItem, fragment.currentUser, new ImageSendCallback(this, position));

            }
            catch (Exception e)
            {
                // A failure opening the stream or building the message is only printed. The item
                // is added after its content is set, so such a failure leaves the list unchanged.
                e.printStackTrace();
            }
        }
    }
}
