/*
 * Leaves the room list for the ranking page: it logs an event chosen by moneyType (1 for one room
 * label, any other value for the other). It then selects the rank tab in ViewPagerActivity and
 * finishes this activity.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.AnalyticsEvents;

final class RankingButtonListener implements View.OnClickListener {
  final RoomListActivity activity;

  RankingButtonListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (activity.moneyType == 1) {
      AnalyticsEvents.trackEvent("【大户室】牛人榜按钮");
    } else {
      AnalyticsEvents.trackEvent("【散户大厅】牛人榜按钮");
    }
    ViewPagerActivity.selectTab(ViewPagerActivity.tabRank);
    activity.finish();
  }
}
