package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.MarketAdapter;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.PrivatePackage;
import com.valravo.popclient.data.ApiResponse2;

final class FollowResultCallback implements ResultListener {

    final BuyFollowClickListener parent;
    private final PrivatePackage placement;

    FollowResultCallback(BuyFollowClickListener parent, PrivatePackage placement) {
        this.parent = parent;
        this.placement = placement;
    }

    @Override
    public final void onResultGot(Object result, int state) {

        ApiResponse2 response = (ApiResponse2) result;
        // The loader is hidden before the result is checked, so it never stays on screen after a
        // reply.
        parent.activity.loadingRight.setVisibility(View.GONE);

        if (response == null || state != 123) {
            MyApp.showToast(MyApp.getInstance().getString(R.string.check_network_status));
        } else if (response.getCode() == 2) {
            parent.activity.btnFollowMaster.setEnabled(false);
            parent.activity.btnFollowMaster.setText(MyApp.getInstance().getString(R.string.already_follow));
            parent.activity.btnFollowMaster.setBackgroundColor(
                MyApp.getInstance().getColor(R.color.dark_gray));
            MyApp.showToast("关注成功");
            placement.getMaster().setFollowed(true);
            // Only a MarketAdapter is told about the placement; other adapters are left as they
            // are.
            if (parent.activity.listAdapter != null
                && parent.activity.listAdapter instanceof MarketAdapter) {
                ((MarketAdapter) parent.activity.listAdapter).markViewed(placement);
            }
        } else {
            MyApp.showToast(response.getMessage());
        }
    }
}
