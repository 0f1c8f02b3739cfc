/*
 * A click only shows a long toast with the no_chat string from the app's resources; no chat state
 * is touched.
 */
package com.valravo.popclient.fragment;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

final class NoChatClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    NoChatClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyApp.showLongToast(MyApp.getResources2().getString(R.string.no_chat));
    }
}
