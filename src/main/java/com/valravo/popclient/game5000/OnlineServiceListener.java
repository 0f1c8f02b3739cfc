package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.service.BonusManager;

final class OnlineServiceListener implements View.OnClickListener {
  final RoomListActivity activity;

  OnlineServiceListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    BonusManager.getInstance();
    // The getInstance result is discarded, and openOnlineService is called statically with this
    // activity.
    BonusManager.openOnlineService(activity, "YOUR_ONLINE_SERVICE_KEY");
  }
}
