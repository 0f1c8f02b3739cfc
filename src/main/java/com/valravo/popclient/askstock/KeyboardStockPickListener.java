/*
 * Handles a stock picked from the keyboard: stores it as the K-line stock and records the pick by
 * its code. It then opens the confirmation dialog, whose result goes to a handler holding that
 * stock.
 */
package com.valravo.popclient.askstock;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.StockKeyboard;

final class KeyboardStockPickListener implements StockKeyboard.OnStockPickListener {
    final KeyboardClickListener owner;

    KeyboardStockPickListener(KeyboardClickListener keyboardClickListener) {
        owner = keyboardClickListener;
    }

    @Override
    public final void onStockSelected(Stock stock) {
        owner.owner.kLineStock = stock;
        IntentionTagManager.getInstance().recordStockAnswer(stock.getStockCode());
        // The dialog text comes from stockDetail's info, so that field must already be set or this
        // call throws.
        DialogUtil.getInstance().showAutoAskStockDialog(owner.owner.getActivity(), owner.owner.getRootView(), owner.owner.stockDetail.getInfo().getName(), new KeyboardStockPickHandler(this, stock));
    }
}
