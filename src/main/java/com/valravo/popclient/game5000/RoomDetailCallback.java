package com.valravo.popclient.game5000;

import com.valravo.popclient.R;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.model.GameResult;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DialogUtil;

final class RoomDetailCallback implements com.valravo.popclient.api.ServerApi.ResultListener {
  final RoomListActivity activity;

  RoomDetailCallback(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResultGot(Object response, int statusCode) {
    GameResult result = (GameResult) response;
    AnimationHelper.hideLayout(activity.loadingLayout);
    // Only 123 shows the result dialog, anchored on rlContent. Other statuses go to
    // ApiResponse.showErrorToast.
    // The overlay is hidden in both cases.
    if (statusCode == 123) {
      DialogUtil.getInstance().showGameResultDialog(activity, result, activity.findViewById(R.id.rlContent));
    } else {
      ApiResponse.showErrorToast(statusCode);
    }
  }
}
