/*
 * Binds one Stock when it is built, so every item tap, whatever its position, makes that stock the
 * activity's current stock and then loads its K-line.
 */
package com.valravo.popclient.market;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.Stock;

/**
 * 绑定特定股票的点击监听器
 */
final class BoundStockClickListener implements AdapterView.OnItemClickListener {

    final MarketActivity activity;
    private final Stock stock;

    BoundStockClickListener(MarketActivity activity, Stock stock) {
        this.activity = activity;
        this.stock = stock;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is recorded before loadKline runs.
        activity.currentStock = stock;
        activity.loadKline(stock);
    }
}
