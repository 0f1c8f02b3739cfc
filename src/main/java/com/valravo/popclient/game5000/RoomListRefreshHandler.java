/*
 * On any message, refreshes rooms for the current tab if the rooms button is the selected one, and
 * otherwise shows the regulation panel. The buttons are compared by reference.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class RoomListRefreshHandler extends Handler {
  final RoomListActivity activity;

  RoomListRefreshHandler(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (activity.selectedButton == activity.roomsButton) {
      activity.refreshRoomsByTab();
    } else {
      activity.showRegulationPanel();
    }
  }
}
