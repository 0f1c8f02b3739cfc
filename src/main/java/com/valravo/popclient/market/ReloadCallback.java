/*
 * Observer of changes to the optional stocks; each change notice makes the activity run
 * onChildRefresh.
 */
package com.valravo.popclient.market;

import com.valravo.popclient.state.MissionUtil.OptionalsObserver;

final class ReloadCallback implements OptionalsObserver {

    final MarketActivity activity;

    ReloadCallback(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionalsChanged() {
        activity.onChildRefresh();
    }
}
