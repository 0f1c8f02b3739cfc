/*
 * On click, finishes the fragment's host activity at once, without sending any exit notice first.
 */
package com.valravo.popclient.chat;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final CustomerServiceChatFragment2 owner;

    FinishClickListener(CustomerServiceChatFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.getActivity().finish();
    }
}
