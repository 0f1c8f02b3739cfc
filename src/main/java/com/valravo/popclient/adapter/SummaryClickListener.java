/*
 * Opens a scroll dialog with the gold-stock summary title and the item's code as its body. The
 * dialog uses a SummaryDialogHandler.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.util.DialogUtil;

final class SummaryClickListener implements android.view.View.OnClickListener {

    SummaryClickListener(GiftThumbAdapter giftthumbadapter, StockRank stockrank) {
        owner = giftthumbadapter;
        item = stockrank;
    }

    public final void onClick(View view) {
        Handler handler = new SummaryDialogHandler(this);

        // The dialog is anchored at the adapter's header view, not at the tapped view.
        DialogUtil.getInstance().showScrollMsgDialog(MyApp.getContext(), owner.headerView, MyApp.getResources2().getString(R.string.gold_stock_summary), item.getCode(), "\u786E\u5B9A", handler, -1, 0);
    }

    final GiftThumbAdapter owner;
    private final StockRank item;
}
