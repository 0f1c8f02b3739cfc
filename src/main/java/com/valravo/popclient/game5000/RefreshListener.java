/*
 * A click only switches the room list to its mine tab; no data is reloaded here.
 */
package com.valravo.popclient.game5000;

import android.view.View;

final class RefreshListener implements View.OnClickListener {
  final RoomListActivity activity;

  RefreshListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.showMineTab();
  }
}
