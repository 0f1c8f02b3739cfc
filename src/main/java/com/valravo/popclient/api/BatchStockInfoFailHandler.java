/*
 * Handles the failure of one request inside a batch of per-stock requests. It records a null slot
 * in a list shared by the batch and fires the batch listener once that list holds one entry per
 * requested code.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ListCallback;
import com.valravo.popclient.data.HttpClient.FailureCallback;

import java.util.List;

final class BatchStockInfoFailHandler implements FailureCallback {
    final ServerApi owner;
    private final List results;
    private final String stockCode;
    private final List codes;
    private final ListCallback batchCallback;

    BatchStockInfoFailHandler(ServerApi server, List results, String stockCode, List codes, ListCallback listener) {
        this.owner = server;
        this.results = results;
        this.stockCode = stockCode;
        this.codes = codes;
        this.batchCallback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        // A failed request still counts, so the batch completes once every stock has answered
        this.results.add(null);
        Log.d("5000", "获取一篮子个股中的" + this.stockCode + "个股基本行情时通信 失败：statusCode=" + statusCode);
        // Example: with three codes and two entries already present, this add makes the size 3 and
        // the batch is delivered. Once the size has gone past codes.size(), the equality never
        // holds again. batchCallback is called without a null check.
        if (this.results.size() == this.codes.size()) {
            this.batchCallback.onListLoaded(this.results);
        }
    }
}
