/*
 * Forwards a tap to the adapter's OnMessageClickListener with the position captured when the
 * handler was made, and does nothing while no listener is set.
 */
package com.valravo.popclient.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final RedChatAdapter adapter;
    private final int position;

    ItemClickListener(final RedChatAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.listener != null) {
            adapter.listener.onMessageClick(position);
        }
    }
}
