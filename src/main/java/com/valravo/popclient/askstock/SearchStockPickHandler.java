/*
 * Receives the confirmation-dialog result for a searched stock and loads the automatic answer for
 * that stock on message code 1. Every other code does nothing.
 */
package com.valravo.popclient.askstock;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.Stock;

final class SearchStockPickHandler extends Handler {
    private final Stock stock;
    final SearchStockPickListener owner;

    SearchStockPickHandler(SearchStockPickListener searchStockPickListener, Stock stock) {
        owner = searchStockPickListener;
        this.stock = stock;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 1:
            	// Reaches the fragment through the pick listener and the click listener that
            	// created it.
            	AutoAnswerFragment.loadStockAnswer(owner.owner.owner, stock);
                break;
        }
    }
}
