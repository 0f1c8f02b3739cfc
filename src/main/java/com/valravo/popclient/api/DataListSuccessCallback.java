package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class DataListSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    DataListSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        // parseStockInfoList's result is forwarded unchecked with code 123. A null or empty list must
        // be handled by the listener.
        final List list = ResponseParser.parseStockInfoList(s);
        this.callback.onResultGot(list, 123);
    }
}
