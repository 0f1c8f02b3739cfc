/*
 * Selects the free mode: it highlights the VIP button and sets gameType to 40 before reloading the
 * room list.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.util.SoundPlayer;

final class FreeModeSelectListener implements View.OnClickListener {
  final RoomListActivity activity;

  FreeModeSelectListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SoundPlayer.playGuloo();
    activity.setHoveredButton(activity.vipButton);
    activity.gameType = 40;
    activity.loadRoomList();
  }
}
