package com.valravo.popclient.fragment;

import android.util.Log;

import com.valravo.popclient.data.DataCallbacks;
import com.valravo.popclient.util.ResponseParser;

/**
 * Replaces the fragment's stock quote, updates the price panel, then redraws the chart.
 */
final class KLineDataCallback implements DataCallbacks.SuccessCallback {
    final StockKLineFragment fragment;

    KLineDataCallback(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("kline", "smallbits:result=" + result);
        // The parsed quote is stored before the view reads it. getPrice() and getRise() must be
        // non-null or unboxing throws.
        this.fragment.stockDetail = ResponseParser.getInstance().parseStockQuote(result);
        this.fragment.priceInfoView.setPrice(this.fragment.stockDetail.getPrice().doubleValue());
        this.fragment.priceInfoView.setRise(this.fragment.stockDetail.getRise().doubleValue());
        this.fragment.priceInfoView.setHigh(this.fragment.stockDetail.getHigh());
        this.fragment.priceInfoView.setLow(this.fragment.stockDetail.getLow());
        this.fragment.priceInfoView.setVolRatio(this.fragment.stockDetail.getVolRatio());
        this.fragment.priceInfoView.setPeRatio(this.fragment.stockDetail.getPeRatio());
        // Runs last so the chart uses the new quote.
        StockKLineFragment.refreshChart(this.fragment);
    }
}
