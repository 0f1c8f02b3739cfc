/*
 * Finishes the hosting activity directly when the come-back text is tapped, without the exit
 * notice that the back key and come-back image send first.
 */
package com.valravo.popclient.chat;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
    final CustomerServiceChatFragment fragment;

    CloseClickListener(CustomerServiceChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        fragment.getActivity().finish();
    }
}
