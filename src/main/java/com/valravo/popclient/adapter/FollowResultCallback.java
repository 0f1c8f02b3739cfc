/*
 * Applies the reply to a follow request to the adapter's follow button and to the item's master.
 * Only code 2 with status 123 and a non-null response counts as success. Success disables the
 * button, sets the already-followed text and a dark gray background, toasts, flags the master as
 * followed and calls GiftThumbAdapter.refreshFollowState.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.StockRank;

final class FollowResultCallback implements ResultListener {

    FollowResultCallback(FollowClickListener followclicklistener, StockRank stockrank) {
        owner = followclicklistener;
        item = stockrank;
    }

    public final void onResultGot(Object obj, int i) {
        ApiResponse2 apiresponse = (ApiResponse2) obj;
        // Hidden first so the loading view clears on network error, failure and
        // success alike.
        owner.owner.activity.loadingLayout.setVisibility(View.GONE);
        if (apiresponse != null && i == 123) {
            if (apiresponse.getCode() == 2) {
                owner.owner.holder.followButton.setEnabled(false);
                owner.owner.holder.followButton.setText(MyApp.getResources2().getString(R.string.already_follow));
                owner.owner.holder.followButton.setBackgroundColor(MyApp.getResources2().getColor(R.color.dark_gray));
                MyApp.showShortToast("\u5173\u6CE8\u6210\u529F");
                // The model flag is set before refreshFollowState is called.
                item.getMaster().setFollowed(Boolean.valueOf(true));
                GiftThumbAdapter.refreshFollowState(owner.owner, item);
                return;
            } else {
                // Any code other than 2 leaves the button as it was and shows the server's
                // message.
                MyApp.showShortToast(apiresponse.getMessage());
                return;
            }
        } else {
            // Reached when the status is not 123 or the response is null.
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
            return;
        }
    }

    private final StockRank item;
    final FollowClickListener owner;
}
