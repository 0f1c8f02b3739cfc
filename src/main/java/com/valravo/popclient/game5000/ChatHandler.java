/*
 * Runs the deferred step of the chat button: whatever message arrives, it opens the chat panel on
 * the owning listener's activity.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class ChatHandler extends Handler {
  final ChatButtonListener owner;

  ChatHandler(ChatButtonListener owner) {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    owner.activity.showChatPanel();
  }
}
