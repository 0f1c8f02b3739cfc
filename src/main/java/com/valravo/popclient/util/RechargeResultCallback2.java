/*
 * Handles the server's reply in the mobile recharge flow. On status 123 it places an order through
 * the manager's purchase object, using the returned verify code. On every path it then signals the
 * handler and detaches it from the recharge listener.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.os.Handler;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.state.AnalyticsEvents;

final class RechargeResultCallback2 implements ResultListener {
	private final Handler handler;
	private final Context context;
	private final int amount;

	RechargeResultCallback2(RechargeManager manager, Handler handler, Context context, int amount) {
		this.host = manager;
		this.handler = handler;
		this.context = context;
		this.amount = amount;
	}

	final RechargeManager host;

	@Override
	public void onResultGot(Object obj, int statusCode) {
		// The reply object is expected to be a String. A different type makes this cast throw
		// outside the try, and then the finally block does not run.
		String mobileVerifyCode = ((String) obj);
		try {
			if (statusCode == 123) {
				host.purchase.order(context, "YOUR_MM_PAYCODE", amount, mobileVerifyCode, true,
						host.rechargeListener);

				// The tracked value is the amount times 30, as text: an amount of 2 is reported as
				// "60".
				AnalyticsEvents.trackRechargeClick(amount * 30 + "");
			} else {
				MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
			}
		} catch (Throwable e) {
			MyApp.showShortToast("移动充值暂不可用");
			e.printStackTrace();
		} finally {
			// This runs after success, failure or any Throwable. The handler always receives what
			// = 100, and rechargeListener is left without a handler.
			handler.sendEmptyMessage(100);
			host.rechargeListener.setHandler(null);
		}
	}

}
