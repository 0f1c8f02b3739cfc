/*
 * Collects one quote for a basket of stocks. Instances given the same results list each add their
 * parsed Stock, and the one that brings results up to the size of inputs hands the list to the
 * ListCallback.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ListCallback;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class StockListCollector implements SuccessCallback {
    final ServerApi owner;



    private final String stockCode;
    private final List results;
    private final List inputs;
    private final ListCallback listener;

    StockListCollector(ServerApi owner, String stockCode, List results, List inputs, ListCallback listener) {
        this.owner = owner;
        this.stockCode = stockCode;
        this.results = results;
        this.inputs = inputs;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String resultStr) {
        Log.d("5000", "获取一篮子个股中的" + stockCode + "成功：");
        Stock stock = ResponseParser.getInstance().parseStockQuote(resultStr);
        // The parsed stock is added even when it is null, so it still counts toward completion.
        // The list follows the order in which responses arrive, not the order of inputs.
        results.add(stock);
        Log.d("5000", "个股" + stockCode + "已添加到返回集");
        // 全部个股都返回后才通知
        if (results.size() == inputs.size()) {
            listener.onListLoaded(results);

        }

    }


}
