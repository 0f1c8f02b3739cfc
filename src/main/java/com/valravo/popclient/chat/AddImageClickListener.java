/*
 * Click listener that asks the system for any image through an ACTION_GET_CONTENT intent, so the
 * user can attach a picture to the chat.
 */
package com.valravo.popclient.chat;

import android.content.Intent;
import android.view.View;

/**
 * 添加图片按钮：打开系统图片选择器，结果由 RCChatActivity.onActivityResult 交给当前的 ResultListener
 */
final class AddImageClickListener implements View.OnClickListener {
    final BaseChatFragment chat;

    AddImageClickListener(BaseChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Started through the hosting activity rather than the fragment, so the result comes back
        // to the activity's onActivityResult with request code 0.
        chat.getActivity().startActivityForResult(intent, 0);
    }
}
