/*
 * Follows the master behind one ranking entry: a click shows the right-hand loading indicator and
 * sends a follow request by master id, and FollowResultCallback hides it and updates the button on
 * reply.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.api.ThumbApi;
import com.valravo.popclient.model.StockRank;

final class BuyFollowClickListener implements View.OnClickListener {

    final MarketActivity activity;
    private final StockRank placement;

    BuyFollowClickListener(MarketActivity activity, StockRank placement) {
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public final void onClick(View v) {
        activity.loadingRight.setVisibility(View.VISIBLE);
        // The placement goes along so the callback can mark this master as followed.
        ThumbApi.getInstance().followMaster(placement.getMaster().getId(), new FollowResultCallback(this, placement));
    }
}
