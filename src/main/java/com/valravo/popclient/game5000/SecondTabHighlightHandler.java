/*
 * Deferred step of the regulation tab button: whatever message arrives, the room list shows its
 * regulation panel.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class SecondTabHighlightHandler extends Handler {
  final SecondTabHighlightListener owner;

  SecondTabHighlightHandler(SecondTabHighlightListener owner) {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    owner.activity.showRegulationPanel();
  }
}
