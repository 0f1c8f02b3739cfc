/*
 * Any message, whatever its code, switches the activity to panel 5 and then redraws the list
 * through refreshList.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

    final MarketActivity activity;

    RefreshHandler(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.showPanel(5);
        activity.refreshList();
    }
}
