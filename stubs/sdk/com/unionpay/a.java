// Stand-in for the UnionPay payment plugin's entry class (obfuscated name com.unionpay.a): a(activity, payActivity,
// tradeNo, mode) starts the plugin screen for the trade, whose result returns to the activity's onActivityResult
// with request code 10.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class a {
	public static int a(Activity activity, Class<?> payActivity, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, 10);
		return 0;
	}
}
