/*
 * Advances the player list one page: it shows the loading overlay, raises pageNo by one (for
 * example, 2 to 3) and then refreshes so the new page is requested.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.util.AnimationHelper;

final class IncreaseCountListener implements View.OnClickListener {
  final GameProceedingActivityII activity;

  IncreaseCountListener(GameProceedingActivityII activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    AnimationHelper.showLayoutWithLoading(activity.playerLoadingLayout, activity.playerLoadingImage);
    activity.pageNo = activity.pageNo + 1;
    GameProceedingActivityII.refreshPage(activity);
  }
}
