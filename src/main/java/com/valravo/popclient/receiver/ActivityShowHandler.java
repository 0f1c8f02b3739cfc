/*
 * Handler attached to the push-message dialog for push id 5; when the dialog sends what == 1 it
 * opens the news tab of the current PopbackableActivity.
 */
package com.valravo.popclient.receiver;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.activity.PopbackableActivity;
import com.valravo.popclient.state.NavController;

final class ActivityShowHandler extends Handler
{
  final GeTuiPushReceiver receiver;

  ActivityShowHandler(GeTuiPushReceiver receiver)
  {
    super();
    this.receiver = receiver;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // Any other what value is ignored, as is a null current activity.
    switch (msg.what)
    {
    case 1:
      PopbackableActivity curr = (PopbackableActivity)NavController.getCurrentActivity();
      if (curr != null)
        curr.openNewsTab();
      break;
    }
  }
}
