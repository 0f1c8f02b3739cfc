/*
 * Acts on a confirmation message for joining a match with a chosen stock. Message code 1 triggers
 * a quick join using the stock's code and market, and logs the event; any other code does nothing.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.AnalyticsEvents;

final class ConfirmMatchHandler extends Handler {
  final RoomListActivity activity;
  private final Stock matchInfo;

  ConfirmMatchHandler(RoomListActivity activity, Stock matchInfo) {
    this.activity = activity;
    this.matchInfo = matchInfo;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 1) {
      RoomListActivity.quickJoin(activity, matchInfo.getStockCode(), matchInfo.getMarket());
      AnalyticsEvents.trackEvent("【房间列表】确认参赛");
    }
  }
}
