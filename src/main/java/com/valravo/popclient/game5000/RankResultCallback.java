/*
 * Loads the top-stock list from a TheRooms reply, binds topStockAdapter to the rooms list view,
 * refreshes the rooms view and switches to the all-games tab.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.model.TheRooms;

final class RankResultCallback implements ServerApi.ResultListener {
    final GameActivity activity;

    RankResultCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultGot(Object data, int resultCode) {
        TheRooms theRooms = (TheRooms) data;
        this.activity.hideLoading();
        // With code 123 and null data the method returns quietly. Any other failure, including a
        // null room list, goes to ApiResponse.showErrorToast.
        if (theRooms == null || theRooms.getRooms() == null || resultCode != 123) {
            // For example, null data with code 123 returns with no toast, while null data with
            // code 500 shows the error toast for 500.
            if (theRooms == null && resultCode == 123) {
                return;
            }
            ApiResponse.showErrorToast(resultCode);
            return;
        }
        // topStocks is refilled in place rather than replaced, so EmptyStateHandler checks the
        // same list object afterwards.
        this.activity.topStocks.clear();
        this.activity.topStocks.addAll(theRooms.getRooms());
        // roomsListView is shared with roomAdapter in RankRefreshHandler, so whichever of the two
        // ran last decides which adapter is shown.
        this.activity.roomsListView.setAdapter(this.activity.topStockAdapter);
        this.activity.topStockAdapter.notifyDataSetChanged();
        GameActivity.refreshRoomsView(this.activity);
        GameActivity.switchTab(this.activity, this.activity.allGameButton);
    }
}
