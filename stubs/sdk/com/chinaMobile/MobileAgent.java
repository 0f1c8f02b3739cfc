// Stand-in for the China Mobile analytics SDK's com.chinaMobile.MobileAgent: records nothing, lets the code run.
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
