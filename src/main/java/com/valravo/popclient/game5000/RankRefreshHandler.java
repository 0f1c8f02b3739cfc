/*
 * On each message, shows the no-data layout when rooms is empty, and otherwise binds roomAdapter
 * to the list view and refreshes it.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class RankRefreshHandler extends Handler {
    final GameActivity activity;

    RankRefreshHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Removed first so the layout is never added twice; on the empty path, the early return
        // leaves the list view's adapter unchanged.
        this.activity.roomsFrame.removeView(this.activity.noDataLayout);
        if (this.activity.rooms.isEmpty()) {
            this.activity.roomsFrame.addView(this.activity.noDataLayout);
            return;
        }
        this.activity.roomsListView.setAdapter(this.activity.roomAdapter);
        this.activity.roomAdapter.notifyDataSetChanged();
    }
}
