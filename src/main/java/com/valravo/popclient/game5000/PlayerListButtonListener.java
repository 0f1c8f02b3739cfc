/*
 * Handles the player list button: it logs the event and switches to the chat tab. After the middle
 * area animates, PlayerListHandler shows the player list.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

final class PlayerListButtonListener implements View.OnClickListener {
  final GameProceedingActivityII activity;

  PlayerListButtonListener(GameProceedingActivityII activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    AnalyticsEvents.trackEvent("【游戏房间】玩家列表按钮");
    activity.showChatTab();
    activity.animateThenRun(activity.middleArea, new PlayerListHandler(this));
  }
}
