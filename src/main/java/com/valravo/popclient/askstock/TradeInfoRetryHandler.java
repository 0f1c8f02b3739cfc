package com.valravo.popclient.askstock;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.Stock;

/**
 * Retries the stock only when the dialog sends code 1 (OK). All other codes do nothing.
 */
final class TradeInfoRetryHandler extends Handler {
    final TradeInfoCallback owner;
    private final Stock stock;

    TradeInfoRetryHandler(TradeInfoCallback tradeInfoCallback, Stock stock) {
        owner = tradeInfoCallback;
        this.stock = stock;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 1:
                AutoAnswerFragment.loadStockAnswer(owner.owner, stock);
                break;
        }
    }
}
