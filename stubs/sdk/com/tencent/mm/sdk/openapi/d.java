// Stand-in for the WeChat SDK's API handle (obfuscated name d), made by i.a. WeChat can't be had here: this handle
// stands for an installed WeChat that supports Moments. A share request is kept as WeChat's pending share; WeChat's
// answer comes back only when something answers it as the WeChat user would (see i.answer), through the app's
// WXEntryActivity intent, which a(Intent, e) hands to the app's handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class d {
	static final String EXTRA_ERR_CODE = "wechat_stand_in_err_code";
	/** The version of an installed WeChat that shares to Moments. */
	private static final int SUPPORTED_API = 553779201;

	private final Context context;
	private final String appId;
	private boolean registered;

	d(Context context, String appId) {
		this.context = context.getApplicationContext();
		this.appId = appId;
	}

	/** Registers the app with WeChat. */
	public boolean a(String appId) {
		registered = appId != null && appId.equals(this.appId);
		return registered;
	}

	/** Whether WeChat is installed. */
	public boolean b() {
		// Always true, with no look at the device's installed packages as the SDK makes.
		return true;
	}

	/** The API level of the installed WeChat. */
	public int a() {
		return SUPPORTED_API;
	}

	/** Sends a request to WeChat: a registered app's share waits there for the WeChat user's answer. */
	public boolean a(g.a request) {
		if (!registered || request.b == null)
			return false;
		// The request is only stored; WeChat is not opened as the SDK would open it.
		i.pending = request;
		i.pendingPackage = context.getPackageName();
		return true;
	}

	/** Hands an intent that WeChat sent the app to the handler: answers go to a(response). */
	public boolean a(Intent intent, e handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
			return false;
		b response = new b();
		response.a = intent.getIntExtra(EXTRA_ERR_CODE, 0);
		handler.a(response);
		return true;
	}
}
