/*
 * Makes the tapped row's stock current and loads its K-line; position indexes activity.stockList,
 * so the adapter must show that list in the same order.
 */
package com.valravo.popclient.market;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.Stock;

/**
 * 股票列表项点击监听器
 */
final class StockItemClickListener2 implements AdapterView.OnItemClickListener {

    final MarketActivity activity;

    StockItemClickListener2(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.currentStock = (Stock) activity.stockList.get(position);
        activity.loadKline((Stock) activity.stockList.get(position));
    }
}
