/*
 * Handles clicks on the buy button that DetailResultCallback enables. It closes the owning
 * DialogUtil's popup if it is showing, then asks DialogUtil to open the buy dialog for the stock
 * item. It passes the context, view and handler captured when the listener was built.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.valravo.popclient.model.StockRank;

final class BuyClickListener implements View.OnClickListener
{

    private final Context context;
    private final Handler handler;
    private final StockRank     item;
    private final View      view;

    @Override
    public final void onClick(View v)
    {
        // The null and isShowing checks avoid dismissing a window that is absent or already
        // closed.
        if(owner.owner.popupWindow != null && owner.owner.popupWindow.isShowing())
        {
            owner.owner.popupWindow.dismiss();
        }
        owner.owner.showBuyStockDialog(context, view, item, handler);
    }

    BuyClickListener(DetailResultCallback owner1, Context context1, View view1, StockRank item1, Handler handler1)
    {
        owner = owner1;
        context = context1;
        view = view1;
        item = item1;
        handler = handler1;
    }

    final DetailResultCallback owner;
}
