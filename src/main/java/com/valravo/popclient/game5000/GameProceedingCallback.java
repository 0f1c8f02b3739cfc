/*
 * Bridges the masters observer to the game room: each time the masters change, the activity
 * refreshes its add button.
 */
package com.valravo.popclient.game5000;

final class GameProceedingCallback implements com.valravo.popclient.state.MissionUtil.MastersObserver {
  final GameProceedingActivityII activity;

  GameProceedingCallback(GameProceedingActivityII activity) {
    this.activity = activity;
  }

  @Override
  public final void onMastersChanged() {
    activity.updateAddButton();
  }
}
