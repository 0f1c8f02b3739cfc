/*
 * Connects the stock keyboard to the contest flow: a picked stock goes to
 * GameActivity.selectStock, and then an analytics event is recorded.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.StockKeyboard;

final class StockSelectListener implements StockKeyboard.OnStockPickListener {
    final GameActivity activity;

    StockSelectListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStockSelected(Stock stock) {
        GameActivity.selectStock(this.activity, stock);
        AnalyticsEvents.trackEvent("【参加比赛】参赛个股选定");
    }
}
