/*
 * Sends a follow request for the item's master on tap and shows the activity's loading view while
 * the request runs.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.api.ThumbApi;
import com.valravo.popclient.model.StockRank;

final class FollowClickListener implements android.view.View.OnClickListener {

    FollowClickListener(GiftThumbAdapter giftthumbadapter, StockRank stockrank) {
        owner = giftthumbadapter;
        item = stockrank;
    }

    public final void onClick(View view) {
        // FollowResultCallback hides the loading view again on every outcome.
        owner.activity.loadingLayout.setVisibility(View.VISIBLE);
        // The master's id is passed to ThumbApi as a long, and the reply goes to a
        // FollowResultCallback that holds this listener and the item.
        long s = item.getMaster().getId();
        ResultListener resultlistener = new FollowResultCallback(this, item);
        ThumbApi.getInstance().followMaster(s, resultlistener);
    }

    private final StockRank item;
    final GiftThumbAdapter owner;
}
