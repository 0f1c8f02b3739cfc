/*
 * Deferred step of the rooms tab button: any message makes the room list show its rooms panel.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class TabHighlightHandler extends Handler {
  final TabHighlightListener owner;

  TabHighlightHandler(TabHighlightListener owner) {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    RoomListActivity.showRoomsPanel(owner.activity);
  }
}
