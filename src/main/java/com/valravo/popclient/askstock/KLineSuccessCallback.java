/*
 * Handles a K-line response: logs the raw text, parses it for the requested period, and passes the
 * result to the fragment's chart. If parsing yields nothing, it shows a toast instead.
 */
package com.valravo.popclient.askstock;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.StockKline;
import com.valravo.popclient.util.ResponseParser;

final class KLineSuccessCallback implements HttpClient.SuccessCallback {
    final AutoAnswerFragment owner;
    private final String period;
    private final Stock stock;

    KLineSuccessCallback(AutoAnswerFragment autoAnswerFragment, String period, Stock stock) {
        owner = autoAnswerFragment;
        this.period = period;
        this.stock = stock;
    }

    @Override
    public final void onSuccess(String result) {
        Log.e("kline", "result=" + result);
        StockKline stockKline = ResponseParser.getInstance().parseStockKline(result, period);
        // A null parse with a price of exactly 0.0 is reported as a trading halt. With any other
        // price it is reported as a server data error naming the stock and the period.
        if (stockKline == null) {
            if (stock.getPrice().doubleValue() == 0.0D) {
                MyApp.showShortToast("【" + stock.getStockName() + "】已停牌！");
            } else {
                MyApp.showShortToast("服务器数据异常:" + stock.getStockName() + "-" + period);
            }
        } else {
            owner.kLineFragment.showStock(stockKline);
        }
    }
}
