/*
 * Calls refreshCurrentTab on click; unlike RefreshClickListener, it skips
 * GameActivity.prepareRefresh.
 */
package com.valravo.popclient.game5000;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final GameActivity activity;

    ReloadClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.refreshCurrentTab();
    }
}
