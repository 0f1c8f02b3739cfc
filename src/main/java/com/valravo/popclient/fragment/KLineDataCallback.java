/*
 * Handles a successful quote request. It parses the response into the fragment's stockDetail,
 * copies price, rise, high, low and two further figures onto the stockKline view, then refreshes
 * the price display.
 */
package com.valravo.popclient.fragment;

import android.util.Log;

import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.util.ResponseParser;

final class KLineDataCallback implements HttpClient.SuccessCallback {
    final StockKLineFragment fragment;

    KLineDataCallback(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("kline", "smallbits:result=" + result);
        // The parsed quote is stored before the view reads it. getPrice() and getIncrease() must be
        // non-null or unboxing throws.
        this.fragment.stockDetail = ResponseParser.getInstance().parseStockQuote(result);
        this.fragment.stockKline.setPrice(this.fragment.stockDetail.getPrice().doubleValue());
        this.fragment.stockKline.setRise(this.fragment.stockDetail.getIncrease().doubleValue());
        this.fragment.stockKline.setHigh(this.fragment.stockDetail.getHigh());
        this.fragment.stockKline.setLow(this.fragment.stockDetail.getLow());
        this.fragment.stockKline.setVolumeRatio(this.fragment.stockDetail.getLb());
        this.fragment.stockKline.setPeRatio(this.fragment.stockDetail.getSyl());
        // updatePriceInfo runs last, so it works from the values just set on stockKline.
        StockKLineFragment.updatePriceInfo(this.fragment);
    }
}
