/*
 * On click, resets the stock's position to 0 and asks ServerApi to add it to the optional stocks;
 * a ResultCallback built around this listener receives the reply.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Stock;

final class ModelClickListener implements View.OnClickListener {
    private final Stock model;
    final KdStockAdapter owner;

    ModelClickListener(final KdStockAdapter ap, Stock st) {
        this.owner = ap;
        this.model = st;
    }

    @Override
    public final void onClick(View v) {
        model.setPosition(0);
        ServerApi.getInstance().addOptionalStock(model, new ResultCallback(this));
    }
}
