/*
 * Success callback that logs the response, parses it into a list of on-sale items, and hands the
 * optional listener either that list with code 123 or null with 456. An analytics event is sent
 * alongside a delivered list.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

final class OnsaleEmpacksSuccess implements com.valravo.popclient.data.HttpClient.SuccessCallback {
    OnsaleEmpacksSuccess(ServerApi serverapi, ResultListener resultlistener) {
        owner = serverapi;
        callback = resultlistener;
    }

    @Override
    public final void onSuccess(String json) {
        Log.e("empack", "getOnsaleEmpacks result=" + json);
        List newEmpacks = ResponseParser.getInstance().parseOnsaleEmpacks(json);
        if (newEmpacks != null) {
            if (callback != null) {
                callback.onResultGot(newEmpacks, 123);
                // Tracked only after a non-null list reached a non-null listener; a null listener
                // or a null parse result sends no event.
                AnalyticsEvents.trackEvent("\u3010\u5229\u597D\u80A1\u3011\u67E5\u8BE2\u5728\u552E\u5229\u597D\u80A1\u5217\u8868");
            }
        }
        else if (callback != null) {
            callback.onResultGot(null, 456);
        }
    }

    final ServerApi owner;
    private final ResultListener callback;
}
