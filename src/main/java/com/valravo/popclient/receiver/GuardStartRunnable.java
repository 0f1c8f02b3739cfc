/*
 * Task that HeartbeatReceiver posts two seconds after each heartbeat broadcast; it starts
 * GuardService by its action string.
 */
package com.valravo.popclient.receiver;

import android.content.Context;
import android.content.Intent;

import com.valravo.popclient.service.GuardService;

final class GuardStartRunnable implements Runnable {
	private final Context context;
	
	final HeartbeatReceiver heartbeatReceiver;
	
	GuardStartRunnable(HeartbeatReceiver heartbeatReceiver, Context context){
		this.heartbeatReceiver = heartbeatReceiver;
		this.context = context;
	}
	
	@Override
	public final void run() {
		Intent service = new Intent(GuardService.guardAction);
		// Setting the package makes the action intent resolve only within this app, which Android
		// requires for starting a service.
		service.setPackage(context.getPackageName());
		context.startService(service);
	}
}
