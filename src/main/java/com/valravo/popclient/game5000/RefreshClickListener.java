/*
 * Refresh button handler: GameActivity.prepareRefresh runs first, then refreshCurrentTab is called
 * on the activity.
 */
package com.valravo.popclient.game5000;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final GameActivity activity;

    RefreshClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.prepareRefresh(this.activity);
        this.activity.refreshCurrentTab();
    }
}
