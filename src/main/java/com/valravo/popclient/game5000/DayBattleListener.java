/*
 * Handles the single-day battle tab: it plays a click sound, enables the ticket spinner, and shows
 * the default tab and the day-contend content. It then logs an event whose label is chosen from
 * the currency code.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

final class DayBattleListener implements View.OnClickListener {
  final RoomListActivity activity;

  DayBattleListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SoundPlayer.playGuloo();
    RoomListActivity.enableTicketSpinner(activity);
    activity.showDefaultTab();
    activity.showTabContent(activity.dayContendButton);
    if (activity.getCurrencyCode() == "GOLD") {
      AnalyticsEvents.trackEvent("【大户室】单日争霸按钮");
    } else if (activity.getCurrencyCode() == "SILVER") {
      AnalyticsEvents.trackEvent("【散户大厅】单日争霸按钮");
    }
  }
}
