/*
 * Reloads the K-line chart for the current kLineStock whenever the chart's period changes.
 * Latest-price updates are ignored.
 */
package com.valravo.popclient.askstock;

import com.valravo.popclient.fragment.StockKLineFragment;

final class KLineChangeListener implements StockKLineFragment.KLineListener {
    final AutoAnswerFragment owner;

    KLineChangeListener(AutoAnswerFragment autoAnswerFragment) {
        owner = autoAnswerFragment;
    }

    @Override
    public final void onPeriodChanged(String period) {
        // kLineStock is the field the stock-pick listeners write.
        owner.loadKLine(owner.kLineStock, period);
    }

    @Override
    public final void onLatestPriceChanged(double sPrice, double cPrice) {
    	
    }
}
