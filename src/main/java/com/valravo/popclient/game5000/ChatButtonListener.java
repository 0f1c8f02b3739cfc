/*
 * Handles the in-room chat button: it logs an analytics event and switches tabs. After the middle
 * area animates, ChatHandler opens the chat panel.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.AnalyticsEvents;

final class ChatButtonListener implements View.OnClickListener {
  final GameProceedingActivityII activity;

  ChatButtonListener(GameProceedingActivityII activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    AnalyticsEvents.trackEvent("【游戏房间】玩家聊天按钮");
    // An empty chat only adds a toast; the panel still opens afterwards.
    if (activity.chatFragment.getMessageCount() == 0) {
      MyApp.showShortToast(MyApp.getResources2().getString(R.string.no_chat));
    }
    activity.showPlayersTab();
    activity.animateThenRun(activity.middleArea, new ChatHandler(this));
  }
}
