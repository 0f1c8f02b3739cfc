/*
 * On click, shows the loading overlay and asks the server to follow the current player by id.
 * ProceedingStatusCallback later hides the overlay and may set the player's care flag.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.api.ThumbApi;
import com.valravo.popclient.util.AnimationHelper;

final class ProceedingQueryClickListener implements View.OnClickListener {
  final GameProceedingActivityII activity;

  ProceedingQueryClickListener(GameProceedingActivityII activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    AnimationHelper.showLayoutWithLoading(activity.loadingLayout, activity.loadingImage);
    ThumbApi.getInstance().followMaster(activity.currentPlayer.getId(), new ProceedingStatusCallback(this));
  }
}
