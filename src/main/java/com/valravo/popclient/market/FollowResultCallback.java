/*
 * Handles the reply to a follow request sent by BuyFollowClickListener. It hides the loading
 * indicator, then on response code 2 disables and greys the follow button, marks the master as
 * followed and has a MarketAdapter mark the entry; any other code shows the server's message.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.MarketAdapter;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.data.ApiResponse2;

final class FollowResultCallback implements ResultListener {

    final BuyFollowClickListener parent;
    private final StockRank placement;

    FollowResultCallback(BuyFollowClickListener parent, StockRank placement) {
        this.parent = parent;
        this.placement = placement;
    }

    @Override
    public final void onResultGot(Object result, int state) {

        ApiResponse2 response = (ApiResponse2) result;
        parent.activity.loadingRight.setVisibility(View.GONE);

        // A null response or any state but 123 is treated as a network failure and changes nothing
        // else.
        if (response == null || state != 123) {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
        } else if (response.getCode() == 2) {
            // Disabled, relabelled and greyed together so the button shows the followed state.
            parent.activity.btnFollowMaster.setEnabled(false);
            parent.activity.btnFollowMaster.setText(MyApp.getResources2().getString(R.string.already_follow));
            parent.activity.btnFollowMaster.setBackgroundColor(
                MyApp.getResources2().getColor(R.color.dark_gray));
            MyApp.showShortToast("关注成功");
            // Updates the master on the shared StockRank itself, not only the button.
            placement.getMaster().setFollowed(true);
            // Only a MarketAdapter is asked to mark the entry; instanceof is also false for null,
            // so other adapters are left alone.
            if (parent.activity.listAdapter != null
                && parent.activity.listAdapter instanceof MarketAdapter) {
                ((MarketAdapter) parent.activity.listAdapter).markViewed(placement);
            }
        } else {
            MyApp.showShortToast(response.getMessage());
        }
    }
}
