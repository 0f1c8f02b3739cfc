/*
 * Handles the server's reply to a buy request sent by ItemActionHandler. A status other than 123
 * or a null response shows a network toast. Code 3 marks the item bought, adds one to its stock
 * count, disables the buy button, plays a sound, tells the activity and removes the item from the
 * adapter's gift list. Code 5 asks the activity to animate at the item's creation time, and any
 * other code toasts the server's message.
 */
package com.valravo.popclient.adapter;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.util.SoundPlayer;

final class BuyResultCallback implements ResultListener {

    BuyResultCallback(ItemActionHandler itemactionhandler, StockRank stockrank, int i) {
        owner = itemactionhandler;
        item = stockrank;
        position = i;
    }

    public final void onResultGot(Object obj, int i) {
        ApiResponse2 apiresponse = (ApiResponse2) obj;
        if (i != 123 || apiresponse == null) {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
            return;
        }
        // The parameter i is reused to hold the response code from here on.
        i = apiresponse.getCode();
        // Order matters: the row is updated and the activity told before the item itself is
        // removed from the list, and notifyDataSetChanged runs last so the list redraws without
        // it.
        if (i == 3) {
            item.setChecked(true);
            StockRank stockrank = item;
            // The count is read and written back on the same item, so a count of 4 becomes 5.
            stockrank.setStockCount(stockrank.getStockCount() + 1);
            // Writes to the adapter's holder field as it stands when the reply arrives.
            owner.owner.adapter.holder.buyButton.setText("\u5DF2\u8D2D\u4E70");
            owner.owner.adapter.holder.buyButton.setEnabled(false);
            SoundPlayer.playSound(R.raw.notice);
            owner.owner.adapter.activity.showBuyPackSuccess();
            owner.owner.adapter.gifts.remove(item);
            owner.owner.adapter.notifyDataSetChanged();
            return;
        }
        if (i == 5) {
            owner.owner.adapter.activity.animateAt(item.getCreateMillis());
            return;
        } else {
            MyApp.showShortToast(apiresponse.getMessage());
            return;
        }
    }

    /**
     * position is stored but not read by onResultGot.
     */
    private final StockRank item;
    private final int position;
    final ItemActionHandler owner;
}
