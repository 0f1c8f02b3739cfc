/*
 * Receives the confirmation-dialog result for a stock picked from the keyboard and loads the
 * automatic answer for that stock when the message code is 1.
 */
package com.valravo.popclient.askstock;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.Stock;

final class KeyboardStockPickHandler extends Handler {
    private final Stock stock;
    final KeyboardStockPickListener owner;

    KeyboardStockPickHandler(KeyboardStockPickListener keyboardStockPickListener, Stock stock) {
        owner = keyboardStockPickListener;
        this.stock = stock;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Every other code is ignored, so the stock is not loaded.
            default:
                break;
            case 1:
            	AutoAnswerFragment.loadStockAnswer(owner.owner.owner, stock);
                break;
        }
    }
}
