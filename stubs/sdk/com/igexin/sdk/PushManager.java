// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager: initialize(context) starts the push client. No push
// service can be had here, so nothing arrives by itself: sendClientId and sendPayload (not SDK members) let a test
// or run deliver what the service would, as its broadcast to the app's receiver (action com.igexin.sdk.action.<app
// id>, the app id being "popclient" as in the manifest; extras action 10002 with clientid, 10001 with payload).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
	static final String ACTION = "com.igexin.sdk.action.popclient";

	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Starts nothing and always answers true, whereas the SDK's initialize starts its push
	 * service.
	 */
	public boolean initialize(Context context) {
		return true;
	}

	/** For tests and runs: the service gives the app's client its id. */
	public static void sendClientId(Context context, String clientId) {
		send(context, new Intent(ACTION).putExtra("action", 10002).putExtra("clientid", clientId));
	}

	/** For tests and runs: the service passes a message's payload through to the app. */
	public static void sendPayload(Context context, byte[] payload) {
		send(context, new Intent(ACTION).putExtra("action", 10001).putExtra("payload", payload));
	}

	private static void send(Context context, Intent intent) {
		context.sendBroadcast(intent.setPackage(context.getPackageName()));
	}
}
