/*
 * Starts joining a match from the room list. Without a chosen game type it asks for one.
 * Otherwise, if the click throttle allows, it checks the loaded room model and opens stock code
 * input when joining is possible.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ClickThrottle;

final class StartMatchListener implements View.OnClickListener {
  final RoomListActivity activity;

  StartMatchListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 50 means no game type has been chosen yet
    if (activity.gameType == 50) {
      MyApp.showShortToast(MyApp.getResources2().getString(R.string.please_choose_game_type));
    } else if (ClickThrottle.isClickAllowed()) {
      AnalyticsEvents.trackEvent("【房间列表】开始比赛按钮");
      // The event is logged before these checks. A missing model and a model refusing joins each
      // end in a toast, the latter with the model's own message.
      if (activity.roomModel == null) {
        MyApp.showShortToast(MyApp.getResources2().getString(R.string.no_room_join));
      } else if (activity.roomModel.isJoinable()) {
        RoomListActivity.showStockCodeInput(activity);
      } else {
        MyApp.showShortToast(activity.roomModel.getMsg());
      }
    }
  }
}
