/*
 * Answers a click with a long toast showing the no_chat string from the app's resources; nothing
 * else changes.
 */
package com.valravo.popclient.fragment;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

final class NoChatButtonListener implements View.OnClickListener {
    final ChatFragment fragment;

    NoChatButtonListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyApp.showLongToast(MyApp.getResources2().getString(R.string.no_chat));
    }
}
