/*
 * Handles the server's answer to RechargeManager.queryPayment. On code 123 it refreshes deposit
 * and gold mission progress and clears the stored trade number, so a later query sends 102 at
 * once; it then sends 101 after 3 seconds. Any other code shows a network toast and sends 100
 * immediately.
 */
package com.valravo.popclient.util;

import android.os.Handler;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.api.ServerApi.ResultListener;

final class DepositResultCallback implements ResultListener {

	final RechargeManager owner;
	private final Handler handler;
	
	DepositResultCallback(final RechargeManager owner, final Handler rechargeHandler) {
		super();
		this.owner = owner;
		this.handler = rechargeHandler;
	}

	@Override
	public final void onResultGot(Object result, int returnCode) {
		if (returnCode == 123) {
			MissionManager.getInstance().fetchProgress("deposit");
			MissionManager.getInstance().fetchProgress("gold");
			AnalyticsEvents.trackEvent("【充值】充值成功");
			owner.setTradeNo("");
			handler.sendEmptyMessageDelayed(101, 3000);
		} else {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
			handler.sendEmptyMessage(100);
		}
	}

}
