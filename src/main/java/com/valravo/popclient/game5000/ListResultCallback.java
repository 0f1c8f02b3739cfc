/*
 * Replaces the activity's rooms with a fetched list, then redraws the bull-stocks view and
 * switches to the mine-game tab.
 */
package com.valravo.popclient.game5000;

import java.util.List;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;

final class ListResultCallback implements ServerApi.ResultListener {
    final GameActivity activity;

    ListResultCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultGot(Object data, int resultCode) {
        List rs = (List) data;
        // Hidden before the check, so the indicator is cleared on failure as well.
        this.activity.hideLoading();
        // A null list or any code other than 123 goes to ApiResponse.showErrorToast and leaves
        // rooms as they were.
        if (rs == null || resultCode != 123) {
            ApiResponse.showErrorToast(resultCode);
            return;
        }
        // Clearing and then calling addAll refills the same list object rather than replacing it,
        // so anything holding a reference to rooms sees the new entries.
        this.activity.rooms.clear();
        this.activity.rooms.addAll(rs);
        GameActivity.refreshBullStocksView(this.activity);
        GameActivity.switchTab(this.activity, this.activity.mineGameButton);
    }
}
