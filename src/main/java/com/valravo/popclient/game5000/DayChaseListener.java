/*
 * Switches the room list to the single-day chase mode: it sets gameType from moneyType, reloads
 * rooms, shows the tab content and logs an event labelled by currency.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

final class DayChaseListener implements View.OnClickListener {
  final RoomListActivity activity;

  DayChaseListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SoundPlayer.playGuloo();
    RoomListActivity.enableTicketSpinner(activity);
    activity.setHoveredButton(activity.dayChaseButton);
    // gameType is set before loadRoomList runs; moneyType 0 gives 21 and any other value gives 11.
    if (activity.moneyType == 0) {
      activity.gameType = 21;
    } else {
      activity.gameType = 11;
    }
    activity.loadRoomList();
    activity.showTabContent(activity.dayChaseButton);
    if (activity.getCurrencyCode() == "GOLD") {
      AnalyticsEvents.trackEvent("【大户室】单日追逐按钮");
    } else if (activity.getCurrencyCode() == "SILVER") {
      AnalyticsEvents.trackEvent("【散户大厅】单日追逐按钮");
    }
  }
}
