/*
 * Handles the buy-now button for one ranking entry fixed at construction: a click opens that
 * entry's master detail view and then logs an analytics event for the tap.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.state.AnalyticsEvents;

final class BuyClickListener implements View.OnClickListener {

    final MarketActivity activity;
    private final StockRank placement;

    BuyClickListener(MarketActivity activity, StockRank placement) {
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public final void onClick(View v) {
        activity.showMasterDetail(placement);
        AnalyticsEvents.trackEvent("【自选行情】<私募股包>马上购买按钮");
    }
}
