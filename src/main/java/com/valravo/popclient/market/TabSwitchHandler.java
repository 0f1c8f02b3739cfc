/*
 * Any message shows panel 0 and then loads the index stocks for the tab number fixed when the
 * handler was built.
 */
package com.valravo.popclient.market;

import android.os.Handler;
import android.os.Message;

final class TabSwitchHandler extends Handler {

    final MarketActivity activity;
    private final int tab;

    TabSwitchHandler(MarketActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.showPanel(0);
        MarketActivity.loadIndexStocksTab(activity, tab);
    }
}
