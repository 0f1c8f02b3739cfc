/*
 * Handles the purchase reply started by BuyPollHandler. It hides the loading indicator first, then
 * branches on the response code: 3 marks the pack bought and redraws the list, 5 shows the amount
 * tip, and any other code shows the server's message.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.util.SoundPlayer;

final class BuyResultCallback2 implements ResultListener {

    final BuyPollHandler parent;
    private final StockRank placement;

    BuyResultCallback2(BuyPollHandler parent, StockRank placement) {
        this.parent = parent;
        this.placement = placement;
    }

    @Override
    public final void onResultGot(Object result, int state) {

        ApiResponse2 response = (ApiResponse2) result;
        parent.activity.loadingRight.setVisibility(View.GONE);

        // Only state 123 with a non-null response counts as a reply; any other state, or a null
        // body, ends in the network-status toast and changes nothing else.
        if (state != 123 || response == null) {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
            return;
        }

        int respState = response.getCode();
        if (respState == 3) {
            // Code 3 sets the checked flag and adds one to the stock count, e.g. 4 becomes 5, then
            // disables the buy button with the bought label.
            placement.setChecked(true);
            placement.setStockCount(placement.getStockCount() + 1);
            parent.activity.btnBuy.setText("已购买");
            parent.activity.btnBuy.setEnabled(false);
            SoundPlayer.playSound(R.raw.notice);
            MyApp.showLongToast("购买成功！快去看看包中的个股吧！");
            // Redraws the rows so the new checked state and count are shown; skipped while no
            // adapter is set.
            if (parent.activity.listAdapter != null) {
                parent.activity.listAdapter.notifyDataSetChanged();
            }
        } else if (respState == 5) {
            // Code 5 passes the entry's creation time to showAmountTip.
            MarketActivity.showAmountTip(parent.activity, placement.getCreateMillis());
        } else {
            MyApp.showShortToast(response.getMessage());
        }
    }
}
