/*
 * Opens the soft keyboard on the fragment's inputEdit when the view it is attached to is clicked.
 */
package com.valravo.popclient.fragment;

import android.view.View;

import com.valravo.popclient.util.EmoticonText;

final class ChatTargetClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatTargetClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EmoticonText.showKeyboard(this.fragment.inputEdit);
    }
}
