/*
 * Handles taps on the pack list: takes the PriceInfo at the tapped position from the list it was
 * built with, makes its stock current and loads that stock's K-line.
 */
package com.valravo.popclient.market;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.PriceInfo;

import java.util.List;

final class WrapperItemClickListener implements AdapterView.OnItemClickListener {

    final WrapperListCallback parent;
    private final List stocks;

    WrapperItemClickListener(WrapperListCallback parent, List stocks) {
        this.parent = parent;
        this.stocks = stocks;
    }

    @Override
    public final void onItemClick(AdapterView<?> hmm, View view, int pos, long id) {
        Stock s = ((PriceInfo) stocks.get(pos)).getStock();
        parent.activity.currentStock = s;
        parent.activity.loadKline(s);
    }
}
