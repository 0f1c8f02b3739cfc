/*
 * Reacts to each heartbeat broadcast by posting a GuardStartRunnable that starts GuardService two
 * seconds later on the handler created with this receiver.
 */
package com.valravo.popclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class HeartbeatReceiver extends BroadcastReceiver {
	public Handler handler = new Handler();
	@Override
	public void onReceive(Context context, Intent intent) {
		handler.postDelayed(new GuardStartRunnable(this, context), 2000);
	}
}
