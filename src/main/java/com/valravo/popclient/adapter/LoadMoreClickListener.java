/*
 * Forwards a click on a chat row to BlueChatAdapter's listener as onMessageClick with the row
 * position, and does nothing when no listener is set.
 */
package com.valravo.popclient.adapter;

import android.view.View;

final class LoadMoreClickListener
implements View.OnClickListener {
    
    private final int position;
    BlueChatAdapter adapter;
    
    LoadMoreClickListener(BlueChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onMessageClick(this.position);
        }
    }
}
