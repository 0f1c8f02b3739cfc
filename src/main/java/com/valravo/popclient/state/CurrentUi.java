/*
 * Holds the index of the current UI in one static field, -1 until set, and logs each change.
 */
package com.valravo.popclient.state;

import android.util.Log;

public final class CurrentUi {
	public static int currentUiIndex = -1;
	public static void setCurrentUiIndex(int uiIndex) {
		currentUiIndex = uiIndex;
		Log.e("uiIndex", "currentUiIndex=" + currentUiIndex);
	}
}
