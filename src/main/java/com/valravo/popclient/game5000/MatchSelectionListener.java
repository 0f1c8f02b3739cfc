/*
 * Receives the stock the user picks on the stock keyboard, passes it to confirmJoin on the room
 * list and logs the selection event.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.StockKeyboard;

final class MatchSelectionListener implements StockKeyboard.OnStockPickListener {
  final RoomListActivity activity;

  MatchSelectionListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStockSelected(Stock stock) {
    RoomListActivity.confirmJoin(activity, stock);
    AnalyticsEvents.trackEvent("【房间列表】参赛个股选定");
  }
}
