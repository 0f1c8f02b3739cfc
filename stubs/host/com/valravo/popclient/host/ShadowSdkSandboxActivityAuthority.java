/*
 * Host stand-in (what Robolectric lacks of a phone): Robolectric's SDK 35 fails inside
 * SdkSandboxActivityAuthority.isSdkSandboxActivityIntent when LocalActivityManager starts an
 * activity (activity/ViewPagerActivity's pages). On a phone no page of this app is an SDK-sandbox
 * activity, so this shadow answers false. Registered in robolectric.properties.
 */
package com.valravo.popclient.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Both arguments are ignored, so even an intent that does start an SDK-sandbox activity
		// gets false.
		return false;
	}
}
