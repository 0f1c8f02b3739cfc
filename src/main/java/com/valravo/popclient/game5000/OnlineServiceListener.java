/*
 * Uses neither the clicked view nor the activity; it opens a simple chat with a fixed room-list
 * prompt text.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.state.NavController;

/**
 * 在线客服：打开应用内的客服聊天
 */
final class OnlineServiceListener implements View.OnClickListener {
  final RoomListActivity activity;

  OnlineServiceListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    NavController.openChatSimple("【系统提示】 房间列表");
  }
}
