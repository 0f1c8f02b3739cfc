/*
 * Handler attached to the scrollable id-6 push dialog; it keeps the PushMessage so that the button
 * pressed can navigate and be reported to the server.
 */
package com.valravo.popclient.receiver;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.PushMessage;
import com.valravo.popclient.util.PageNavigator;

final class PushJumpHandler extends Handler
{
  final GeTuiPushReceiver receiver;
  
  private final PushMessage pushMessage;

  PushJumpHandler(GeTuiPushReceiver receiver, PushMessage pushMessage)
  {
    super();
    this.receiver = receiver;
    this.pushMessage = pushMessage;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // For what == 1 it shows a toast, navigates to destPage through PageNavigator, then reports
    // clickObj 'go'; for what == -1 it only reports 'close'; other codes do nothing. The message
    // id becomes a string by concatenation, so 42 is sent as '42'.
    if (msg.what == 1) {
      MyApp.showShortToast("即将跳转...");
      PageNavigator.getInstance().goSomewhere(pushMessage.getDestPage());
      GeTuiPushReceiver.reportPushClick(pushMessage.getMsgId()+"",pushMessage.getSummary(),pushMessage.getTitle(), "go");
    } else if (msg.what == -1) {
    	GeTuiPushReceiver.reportPushClick(pushMessage.getMsgId()+"",pushMessage.getSummary(),pushMessage.getTitle(), "close");
    }
  }
}
