/*
 * Handles a stock picked after a search: stores it as the K-line stock and records its code. It
 * then opens the confirmation dialog, whose result goes to a SearchStockPickHandler holding the
 * stock.
 */
package com.valravo.popclient.askstock;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.StockKeyboard;

final class SearchStockPickListener implements StockKeyboard.OnStockPickListener {
    final SearchClickListener owner;

    SearchStockPickListener(SearchClickListener searchClickListener) {
        owner = searchClickListener;
    }

    @Override
    public final void onStockSelected(Stock stock) {
        owner.owner.kLineStock = stock;
        IntentionTagManager.getInstance().recordStockAnswer(stock.getStockCode());
        // Unlike the keyboard path, the dialog text comes from stockSummary, which must already be
        // set.
        DialogUtil.getInstance().showAutoAskStockDialog(owner.owner.getActivity(), owner.owner.getRootView(), owner.owner.stockSummary.getName(), new SearchStockPickHandler(this, stock));
    }
}
