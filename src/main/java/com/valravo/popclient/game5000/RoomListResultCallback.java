/*
 * Applies a room list answer from the server, hiding the loading overlay first. A missing body, a
 * missing room list or a status other than 123 shows the empty view. A good answer becomes the
 * activity's room model and room list before showRooms draws it.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.model.TheRooms;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.EmptyViewHelper;

final class RoomListResultCallback implements com.valravo.popclient.api.ServerApi.ResultListener {
  final RoomListActivity activity;

  RoomListResultCallback(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResultGot(Object response, int statusCode) {
    TheRooms rooms = (TheRooms) response;
    AnimationHelper.hideLayout(activity.loadingLayout);
    if (rooms == null || rooms.getRooms() == null || statusCode != 123) {
      // A null body with status 123 is a plain empty result, so ApiResponse.showErrorToast is skipped.
      if (rooms == null && statusCode == 123) {
        EmptyViewHelper.show(activity.noDataLayout, "暂无数据");
      } else {
        EmptyViewHelper.show(activity.noDataLayout, "暂无数据");
        com.valravo.popclient.data.ApiResponse.showErrorToast(statusCode);
      }
    } else {
      activity.roomModel = rooms;
      // With no current list or an empty one, the server's list is adopted as is. Otherwise the
      // existing list object is cleared and refilled, so anything holding that same list sees the
      // new rooms.
      if (activity.rooms == null || activity.rooms.size() == 0) {
        activity.rooms = activity.roomModel.getRooms();
      } else {
        activity.rooms.clear();
        activity.rooms.addAll(rooms.getRooms());
      }
      RoomListActivity.showRooms(activity);
    }
  }
}
