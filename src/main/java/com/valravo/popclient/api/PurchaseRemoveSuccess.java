/*
 * Success callback for removing a stock: it parses a message-bearing response, shows its message
 * as a short toast, drops the stock from the shared AppState.cachedList, reloads optional missions
 * and reports with code 123; a null parse reports null with 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.ResponseParser;

final class PurchaseRemoveSuccess implements com.valravo.popclient.data.HttpClient.SuccessCallback {
    PurchaseRemoveSuccess(ServerApi serverapi, Stock stock, ResultListener resultlistener) {
        owner = serverapi;
        item = stock;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String json) {
        ApiResponse2 response2 = ResponseParser.getInstance().parseResultWithMsg(json);
        // Any parsed response counts here, whatever its code.
        if (response2 != null) {
            MyApp.showShortToast(response2.getMessage());
            // Removal needs the stock to have both name and code set and to be in the list;
            // remove(Object) drops only the first entry equal to it.
            if (item.getStockName() != null && item.getStockCode() != null && AppState.cachedList.contains(item)) {
                AppState.cachedList.remove(item);
            }
            MissionUtil.loadOptionalMissions();
            callback.onResultGot(response2, 123);
        }
        else {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final Stock item;
    private final ResultListener callback;
}
