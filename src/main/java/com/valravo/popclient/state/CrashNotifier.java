/*
 * Thread started by CrashHandler on a crash: it prepares a Looper, prints the throwable unless
 * CrashHandler.debugMode is set, then blocks in Looper.loop.
 */
package com.valravo.popclient.state;

import android.os.Looper;

final class CrashNotifier extends Thread {

	final CrashHandler crashHandler;
	
	private final Throwable throwable;

	CrashNotifier(CrashHandler crashHandler, Throwable throwable) {
		this.crashHandler = crashHandler;
		this.throwable = throwable;
	}
	
	
	@Override
	public void run() {
		
		Looper.prepare();

		if (!CrashHandler.debugMode) {
			System.out.println("handleException:ex=" + throwable);
		}

		Looper.loop();
	}
}
