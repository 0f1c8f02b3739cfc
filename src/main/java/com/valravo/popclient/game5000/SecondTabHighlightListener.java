/*
 * Marks the regulation button as selected, then hands a SecondTabHighlightHandler to
 * scaleInContent; that handler's message later shows the regulation panel.
 */
package com.valravo.popclient.game5000;

import android.view.View;
import android.widget.Button;

final class SecondTabHighlightListener implements View.OnClickListener {
  final RoomListActivity activity;

  SecondTabHighlightListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.selectRoomButton(activity.regulationButton);
    RoomListActivity.scaleInContent(activity, new SecondTabHighlightHandler(this));
  }
}
