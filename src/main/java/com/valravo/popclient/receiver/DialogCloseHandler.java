/*
 * Handler attached to the id-1 push dialog, whose button reads '去追踪'. On what == 0 it switches the
 * current PopbackableActivity to its holdings tab; it ignores other codes and a null activity.
 */
package com.valravo.popclient.receiver;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.activity.PopbackableActivity;
import com.valravo.popclient.state.NavController;

final class DialogCloseHandler extends Handler
{
  final GeTuiPushReceiver receiver;

  DialogCloseHandler(GeTuiPushReceiver receiver)
  {
	  super();
	  this.receiver = receiver;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {

    case 0:
      PopbackableActivity curr = (PopbackableActivity)NavController.getCurrentActivity();
      if (curr != null) {
        curr.openHoldingsTab();
      }
      break;
    }
  }
}
