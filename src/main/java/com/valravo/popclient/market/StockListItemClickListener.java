/*
 * Set by StockListCallback2 for list taps: the stock at the tapped position in activity.stockList
 * becomes the current stock and its K-line is loaded.
 */
package com.valravo.popclient.market;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.Stock;

final class StockListItemClickListener implements AdapterView.OnItemClickListener {

    final StockListCallback2 parent;

    StockListItemClickListener(StockListCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent2, View view, int position, long id) {
        parent.activity.currentStock = (Stock) parent.activity.stockList.get(position);
        parent.activity.loadKline((Stock) parent.activity.stockList.get(position));
    }
}
