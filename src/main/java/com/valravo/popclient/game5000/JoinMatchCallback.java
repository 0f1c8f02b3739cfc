/*
 * Handles the server's answer to a match join request from the room list, hiding the loading
 * overlay first in every case. Status 123 starts the game, records it locally, begins mission
 * progress checks and reloads the list. Status 202 reports low funds, and any other status is only
 * logged. joinTag is passed through to the game activity unchanged.
 */
package com.valravo.popclient.game5000;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DialogUtil;

final class JoinMatchCallback implements com.valravo.popclient.api.ServerApi.ResultListener {
  final RoomListActivity activity;
  private final String joinTag;

  JoinMatchCallback(RoomListActivity activity, String joinTag) {
    this.activity = activity;
    this.joinTag = joinTag;
  }

  @Override
  public final void onResultGot(Object response, int statusCode) {
    Room room = (Room) response;
    AnimationHelper.hideLayout(activity.loadingLayout);
    if (statusCode == 123) {
      // One timestamp is taken so the started game, the stored game row and the join state all
      // carry the same start time.
      long startedTime = System.currentTimeMillis();
      room.setTicketType(activity.moneyType);
      activity.startGameActivity(room, activity.gameType, startedTime, true, Settings.dataVersion, joinTag);
      StockDao.getInstance().insertGameAsync(room.getRoomId(), startedTime, activity.gameType, activity.moneyType, activity.ticket);
      StockDao.getInstance().updateStateAsync(startedTime,"join");
      MissionManager.getInstance().startProgressCheck("join");
      activity.loadRoomList();
      AnalyticsEvents.trackEvent("【房间列表】参赛成功");
    } else if (statusCode == 202) {
      if (activity.moneyType == 1) {
        // For moneyType 1, low funds open a balance dialog that reports through roomHandler; other
        // money types only get a toast.
        DialogUtil.getInstance().showBalanceLowDialog(activity, activity.contentLayout, 100L, activity.roomHandler);
      } else {
        MyApp.showShortToast(MyApp.getResources2().getString(R.string.money_no_enough));
      }
    } else {
      Log.e("5000", "参赛失败：state=" + statusCode);
    }
  }
}
