/*
 * Takes a user info answer for the game room chat. The loading overlay is hidden first; then
 * status 123 with a user hands that user to the chat fragment and starts the chat.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.util.AnimationHelper;

final class ProceedingResultHandler implements com.valravo.popclient.api.ServerApi.ResultListener {
  final GameProceedingActivityII activity;

  ProceedingResultHandler(GameProceedingActivityII activity) {
    this.activity = activity;
  }

  @Override
  public final void onResultGot(Object response, final int parse_index) {
    final UserInfo userInfo = (UserInfo) response;
    AnimationHelper.hideLayout(activity.loadingLayout);
    // Status 123 with a null user does nothing more; every other status shows a check-network
    // toast.
    switch (parse_index) {
      case 123:
        if (userInfo != null) {
          activity.chatFragment.setUserInfo(userInfo);
          activity.chatFragment.startChat();
        }
        break;
      default:
        MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
        break;
    }
  }
}
