/*
 * Completes the follow request: a response with code 2 sets the current player's care flag to 1.
 * The loading overlay is hidden whatever the response or state.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.util.AnimationHelper;

final class ProceedingStatusCallback implements com.valravo.popclient.api.ServerApi.ResultListener {
  final ProceedingQueryClickListener clickListener;

  ProceedingStatusCallback(ProceedingQueryClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public final void onResultGot(Object response, int state) {
    ApiResponse2 resp2 = (ApiResponse2) response;
    if (resp2 != null) {
      if (resp2.getCode() == 2) {
        clickListener.activity.currentPlayer.setCare(1);
      }
    }
    AnimationHelper.hideLayout(clickListener.activity.loadingLayout);
  }
}
