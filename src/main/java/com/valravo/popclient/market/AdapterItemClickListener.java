/*
 * Opens the K-line chart for a tapped list row, but only while the activity's list adapter is an
 * EmPackStocksAdapter; taps made while any other adapter is set are ignored.
 */
package com.valravo.popclient.market;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.adapter.EmPackStocksAdapter;
import com.valravo.popclient.model.Stock;

import java.util.List;

final class AdapterItemClickListener implements AdapterView.OnItemClickListener {

    final MarketActivity activity;

    AdapterItemClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The instanceof check guards the cast below, and position indexes straight into the
        // adapter's own stock list, so that list must match the shown rows in order.
        if (activity.listAdapter instanceof EmPackStocksAdapter) {
            List stocks = ((EmPackStocksAdapter) activity.listAdapter).getStocks();
            activity.loadKline((Stock) stocks.get(position));
        }
    }
}
