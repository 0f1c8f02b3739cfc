/*
 * Holds the game id and delay for one countdown step of the game room. The activity's handler
 * receives the remaining-time text as message code 0, and the next step is started through the
 * activity's scheduleCountdown rather than by this task.
 */
package com.valravo.popclient.game5000;

import android.os.Message;

// Posts the formatted remaining time to the activity and schedules the next tick.
final class ProceedingTickTask implements Runnable {
  final GameProceedingActivityII activity;
  private final long gameId;
  private final long delay;

  ProceedingTickTask(GameProceedingActivityII activity, long gameId, long delay) {
    this.activity = activity;
    this.gameId = gameId;
    this.delay = delay;
  }

  @Override
  public final void run() {
    Message msg = new Message();
    msg.what = 0;
    msg.obj = activity.formatRemaining(gameId, delay);
    activity.handler.sendMessage(msg);
    // The start time passed on is the local clock plus the activity's timeOffset, with the delay
    // unchanged.
    activity.scheduleCountdown(System.currentTimeMillis() + activity.timeOffset.longValue(), delay);
  }
}
