/*
 * Click listener that hands control back to the activity's loadMainContent each time the bound
 * view is tapped.
 */
package com.valravo.popclient.game5000;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final GameActivity activity;

    CloseClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loadMainContent();
    }
}
