// Stand-in for the Alipay SDK's com.alipay.android.app.sdk.AliPay (a billing service, not rebuilt): pay(orderInfo)
// always answers unpaid (the user left the payment, status 6001). Only a test's own call, answerNextPaid, makes the
// next payment answer paid. It never posts to the screen's handler.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static boolean nextPaid;

	public AliPay(Activity activity, Handler handler) {
	}

	/** For tests only: the next pay() answers paid. */
	public static synchronized void answerNextPaid() {
		nextPaid = true;
	}

	/** Blocking, as on a worker thread; answers resultStatus={code};memo={text};result={orderInfo&success="flag"}. */
	public String pay(String orderInfo) {
		boolean paid;
		synchronized (AliPay.class) {
			paid = nextPaid;
			nextPaid = false;
		}
		// No payment screen is shown and no network is used, unlike the SDK; the answer rests on
		// nextPaid alone.
		if (paid)
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
