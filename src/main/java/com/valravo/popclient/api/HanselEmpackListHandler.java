/*
 * Logs the body and parses it into StockPack objects with parseOnsaleEmpacks. It calls
 * markCollected on each pack, delivers the marked packs in a new list with 123, then tracks an
 * analytics event. A null parse result gives null with 456.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ResponseParser;

import java.util.ArrayList;
import java.util.List;

final class HanselEmpackListHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    HanselEmpackListHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("empack", "getHanselEmpacks result=" + body);
        List<StockPack> results = ResponseParser.getInstance().parseOnsaleEmpacks(body);
        if (results != null) {
            // With no listener, the packs are neither marked nor delivered and no event is
            // tracked.
            if (this.callback != null) {
                // The copy keeps the parser's order. The listener gets this new list, not the
                // parser's list, but its elements are the same StockPack objects, already marked.
                List<StockPack> packages = new ArrayList<>();
                for (StockPack pack : results) {
                    pack.markCollected();
                    packages.add(pack);
                }
                this.callback.onResultGot(packages, 123);
                AnalyticsEvents.trackEvent("【利好股】查询在售利好股列表");
                return;
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onResultGot(null, 456);
        }
    }
}
