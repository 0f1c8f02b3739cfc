/*
 * Main-thread handler attached to the id-2 push dialog in GeTuiPushReceiver; any message it
 * receives switches the current activity to its commerce tab.
 */
package com.valravo.popclient.receiver;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.activity.PopbackableActivity;
import com.valravo.popclient.state.NavController;

final class ActivityRefreshHandler extends Handler
{
  final GeTuiPushReceiver receiver;

  ActivityRefreshHandler(GeTuiPushReceiver receiver)
  {
	this.receiver = receiver;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // The cast throws if the current activity is not a PopbackableActivity; only a null current
    // activity is skipped.
    PopbackableActivity curr = (PopbackableActivity)NavController.getCurrentActivity();
    if (curr != null)
      curr.openCommerceTab();
  }
}
