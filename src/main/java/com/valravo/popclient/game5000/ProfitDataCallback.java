/*
 * Passes the GroupResult from a server call straight to GameActivity.showProfitData; resultCode is
 * ignored, and a null result is passed on as is.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.GroupResult;

final class ProfitDataCallback implements ServerApi.ResultListener {
    final GameActivity activity;

    ProfitDataCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultGot(Object data, int resultCode) {
        GameActivity.showProfitData(this.activity, (GroupResult) data);
    }
}
