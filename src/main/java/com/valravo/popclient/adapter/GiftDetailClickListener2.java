/*
 * Handles the buy button of a gift thumbnail row. On click it opens DialogUtil's buy dialog for
 * the row's StockRank. It passes the adapter activity's loading layout and an ItemActionHandler
 * that is bound to this listener, the row position and the item.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.util.DialogUtil;

final class GiftDetailClickListener2
implements View.OnClickListener {
    
    private final StockRank gift;
    private final int position;
    GiftThumbAdapter adapter;
    
    GiftDetailClickListener2(GiftThumbAdapter adapter, StockRank gift, int position) {
        this.adapter = adapter;
        this.gift = gift;
        this.position = position;
    }
    
    public final void onClick(final View v) {
        DialogUtil.getInstance().showBuyStockDialog(MyApp.getContext(),this.adapter.activity.loadingLayout, this.gift, new ItemActionHandler(this, this.position, this.gift));
    }
}
