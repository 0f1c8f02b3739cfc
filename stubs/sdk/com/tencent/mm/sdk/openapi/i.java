// Stand-in for the WeChat SDK's API factory (obfuscated name i): a(context, appId) gives the handle d.
// pending and answer are not SDK members: for tests, they read the share waiting in WeChat and stand for the WeChat
// user finishing it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class i {
	static g.a pending;
	static String pendingPackage;

	public static d a(Context context, String appId) {
		return new d(context, appId);
	}

	/** For tests: the share request waiting in WeChat (null when none). */
	public static g.a pending() {
		return pending;
	}

	/**
	 * For tests: the WeChat user ends the pending share with errCode (0 shared, -2 cancelled, -4 denied); WeChat
	 * sends that answer to the app's wxapi.WXEntryActivity. Returns false when no share is pending.
	 */
	public static boolean answer(Context context, int errCode) {
		if (pending == null)
			return false;
		Intent intent = new Intent();
		intent.setClassName(pendingPackage, pendingPackage + ".wxapi.WXEntryActivity");
		intent.putExtra(d.EXTRA_ERR_CODE, errCode);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pending = null;
		context.startActivity(intent);
		return true;
	}
}
