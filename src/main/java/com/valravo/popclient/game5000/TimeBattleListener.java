/*
 * Switches the room list to the hourly battle mode: gameType comes from moneyType, rooms reload,
 * and the hour tab content shows. An event labelled by currency is then logged.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

final class TimeBattleListener implements View.OnClickListener {
  final RoomListActivity activity;

  TimeBattleListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SoundPlayer.playGuloo();
    RoomListActivity.enableTicketSpinner(activity);
    activity.setHoveredButton(activity.hourContendButton);
    // gameType is set before loadRoomList runs; moneyType 0 gives 22 and any other value gives 12.
    if (activity.moneyType == 0) {
      activity.gameType = 22;
    } else {
      activity.gameType = 12;
    }
    activity.loadRoomList();
    activity.showTabContent(activity.hourContendButton);
    if (activity.getCurrencyCode() == "GOLD") {
      AnalyticsEvents.trackEvent("【大户室】单时争霸按钮");
    } else if (activity.getCurrencyCode() == "SILVER") {
      AnalyticsEvents.trackEvent("【散户大厅】单时争霸按钮");
    }
  }
}
