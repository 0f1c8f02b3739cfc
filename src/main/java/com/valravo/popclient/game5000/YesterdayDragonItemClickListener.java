/*
 * Turns a tap on a row of the yesterday-dragon list into a stock selection, then records an
 * analytics event.
 */
package com.valravo.popclient.game5000;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.AnalyticsEvents;

final class YesterdayDragonItemClickListener implements AdapterView.OnItemClickListener {
    final GameActivity activity;

    YesterdayDragonItemClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes bullStocks, so that list must match the adapter's order; a position
        // past its end throws.
        Stock stock = (Stock) this.activity.bullStocks.get(position);
        GameActivity.selectStock(this.activity, stock);
        AnalyticsEvents.trackEvent("【参加比赛】昨日龙头榜个股被点击");
    }
}
