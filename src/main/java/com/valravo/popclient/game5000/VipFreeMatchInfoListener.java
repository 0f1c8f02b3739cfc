/*
 * Plays the click sound and shows a fixed toast saying the VIP free match belongs only to the gold
 * area; nothing is loaded or selected.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.util.SoundPlayer;

final class VipFreeMatchInfoListener implements View.OnClickListener {
  final RoomListActivity activity;

  VipFreeMatchInfoListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SoundPlayer.playGuloo();
    MyApp.showShortToast("【VIP自由赛】为金币区专有赛型");
  }
}
