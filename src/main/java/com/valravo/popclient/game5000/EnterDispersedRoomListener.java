/*
 * Plays the click sound, opens the room list with argument 1, then logs the entry event with its
 * room label; the big-room button passes 0 instead.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

final class EnterDispersedRoomListener implements View.OnClickListener {
  final Game5000Activity activity;

  EnterDispersedRoomListener(Game5000Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SoundPlayer.playGuloo();
    Game5000Activity.openRoomList(activity, 1);
    AnalyticsEvents.trackEventWithLabel("【散户大厅】进入散户大厅按钮", "散户大厅");
  }
}
