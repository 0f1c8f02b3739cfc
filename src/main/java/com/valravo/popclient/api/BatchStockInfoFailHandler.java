package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ListCallback;
import com.valravo.popclient.data.HttpClient.FailureCallback;

import java.util.List;

/**
 * Failure handler for one stock of a batch; a failed stock shows up as a null entry in the list
 * the batch callback receives.
 */
final class BatchStockInfoFailHandler implements FailureCallback {
    final ServerApi owner;
    private final List paramListOriginal;
    private final String batchLabel;
    private final List paramList;
    private final ListCallback batchCallback;

    BatchStockInfoFailHandler(ServerApi server, List paramListOriginal, String batchLabel, List paramList, ListCallback listener) {
        this.owner = server;
        this.paramListOriginal = paramListOriginal;
        this.batchLabel = batchLabel;
        this.paramList = paramList;
        this.batchCallback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        // A failed request still counts, so the batch completes once every stock has answered
        this.paramListOriginal.add(null);
        Log.d("5000", "获取一篮子个股中的" + this.batchLabel + "个股基本行情时通信 失败：statusCode=" + statusCode);
        // Example: with 5 stocks and 4 entries so far, this null makes 5 and fires the callback.
        if (this.paramListOriginal.size() == this.paramList.size()) {
            this.batchCallback.onListLoaded(this.paramListOriginal);
        }
    }
}
