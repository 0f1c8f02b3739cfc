/*
 * Success callback for adding a stock: it parses a message-bearing response and, when its code is
 * 200, reloads optional missions and appends the stock to AppState.cachedList before reporting.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.ResponseParser;

final class PurchaseSuccess implements com.valravo.popclient.data.HttpClient.SuccessCallback {
    PurchaseSuccess(ServerApi serverapi, ResultListener resultlistener, Stock stock) {
        owner = serverapi;
        callback = resultlistener;
        item = stock;
    }

    @Override
    public final void onSuccess(String json) {
        ApiResponse2 response = ResponseParser.getInstance().parseResultWithMsg(json);
        // Null from the parser reports null with 456.
        if (response == null)
            callback.onResultGot(null, 456);
        else {
            if (response.getCode() == 200) {
                MissionUtil.loadOptionalMissions();
                AppState.cachedList.add(item);
            }
            // Any parsed response, including a non-200 one, reaches the listener with 123, so the
            // listener must read the code itself.
            callback.onResultGot(response, 123);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
    private final Stock item;
}
