/*
 * On click, opens the currency dropdown anchored on the ticket button and hands it the activity's
 * uiHandler to use.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.util.DialogUtil;

final class ShareClickListener implements View.OnClickListener {
    final GameActivity activity;

    ShareClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogUtil.getInstance().showCurrencyNavigationDropdown(this.activity, this.activity.ticketButton, this.activity.uiHandler);
    }
}
