/*
 * Handles recharge messages for the room list. Code 101 shows a purchase success dialog that
 * reports back to this handler, 102 shows a long recharge-failed toast, and 105 queries payment
 * status through roomHandler. Other message codes are ignored.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.RechargeManager;

final class RoomListMessageHandler extends Handler {
  final RoomListActivity activity;

  RoomListMessageHandler(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 101:
        DialogUtil.getInstance().showPurchaseSucceedDialog(activity, activity.contentLayout, this);
        break;
      case 102:
        MyApp.showLongToast(MyApp.getResources2().getString(R.string.recharge_fail));
        break;
      case 105:
        RechargeManager.getInstance().queryPayment(activity.roomHandler);
        break;
      default:
        break;
    }
  }
}
