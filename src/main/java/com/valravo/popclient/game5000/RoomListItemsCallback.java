package com.valravo.popclient.game5000;

import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.EmptyViewHelper;

import java.util.List;

final class RoomListItemsCallback implements com.valravo.popclient.api.ServerApi.ResultListener {
  final RoomListActivity activity;

  RoomListItemsCallback(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResultGot(Object response, int state) {
    List list = (List) response;
    AnimationHelper.hideLayout(activity.loadingLayout);
    // Success needs both a non-null list and state 123, and the list then replaces rooms by
    // reference. Otherwise the empty view shows and the state goes to ApiResponse.showErrorToast.
    if (list != null && state == 123) {
      activity.rooms = list;
      RoomListActivity.showRooms(activity);
    } else {
      EmptyViewHelper.show(activity.noDataLayout, "暂无数据");
      com.valravo.popclient.data.ApiResponse.showErrorToast(state);
    }
  }
}
