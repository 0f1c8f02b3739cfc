/*
 * Turns a tap on a row of the hot-stock list into a stock selection, then records an analytics
 * event.
 */
package com.valravo.popclient.game5000;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.AnalyticsEvents;

final class HotStockItemClickListener implements AdapterView.OnItemClickListener {
    final GameActivity activity;

    HotStockItemClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes gameStocks directly, so that list must stay in the same order as the
        // adapter showing it, or the wrong stock is selected.
        Stock stock = (Stock) this.activity.gameStocks.get(position);
        GameActivity.selectStock(this.activity, stock);
        AnalyticsEvents.trackEvent("【参加比赛】参赛热股榜个股被点击");
    }
}
