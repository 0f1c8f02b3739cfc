/*
 * Deferred step of the player list button: any message it receives makes the owning activity show
 * the player list.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class PlayerListHandler extends Handler {
  final PlayerListButtonListener owner;

  PlayerListHandler(PlayerListButtonListener owner) {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    owner.activity.showPlayerList();
  }
}
