/*
 * Shares MyApp.lastClickTime with every caller, and only an allowed tap updates it; e.g. after a
 * tap accepted at 0 ms, a tap at 300 ms is dropped and one at 600 ms is allowed.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;

/**
 * Drops a repeated tap that follows the previous one within half a second.
 */
public final class ClickThrottle {

	public static boolean isClickAllowed() {
		long now = System.currentTimeMillis();
		if (now - MyApp.lastClickTime < 500) {
			return false;
		}
		MyApp.lastClickTime = now;
		return true;
	}
}
