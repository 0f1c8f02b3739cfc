/*
 * Marks the rooms button as selected, then gives scaleInContent a TabHighlightHandler whose
 * message shows the rooms panel.
 */
package com.valravo.popclient.game5000;

import android.view.View;
import android.widget.Button;

final class TabHighlightListener implements View.OnClickListener {
  final RoomListActivity activity;

  TabHighlightListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.selectRoomButton(activity.roomsButton);
    RoomListActivity.scaleInContent(activity, new TabHighlightHandler(this));
  }
}
