/*
 * Updates the room list's right-hand buttons from a server map, but only for status 123 with a
 * non-null map. Other answers are dropped silently.
 */
package com.valravo.popclient.game5000;

import java.util.HashMap;

final class RoomListDataCallback implements com.valravo.popclient.api.ServerApi.ResultListener {
  final RoomListActivity activity;

  RoomListDataCallback(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResultGot(Object response, int statusCode) {
    HashMap hashMap = (HashMap) response;
    if (hashMap != null && statusCode == 123) {
      activity.updateRightButtons(hashMap);
    }
  }
}
