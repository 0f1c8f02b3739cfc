/*
 * Plays the click sound, opens the room list from the main game screen with argument 0, then
 * records the entry event with its room label.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

final class EnterBigRoomListener implements View.OnClickListener {
  final Game5000Activity activity;

  EnterBigRoomListener(Game5000Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SoundPlayer.playGuloo();
    Game5000Activity.openRoomList(activity, 0);
    AnalyticsEvents.trackEventWithLabel("【大户室】进入大户室按钮", "大户室");
  }
}
