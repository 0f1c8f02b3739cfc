/*
 * A Handler that reloads the player's K-line at the activity's current timeUnit for every message,
 * whatever its content.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

/**
 * 自动刷新计时器
 *
 */
final class RefreshHandler extends Handler {
	final GameProceedingActivityII activity;

	RefreshHandler( GameProceedingActivityII activity ) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.loadPlayerKline( activity.timeUnit );
	}
}
