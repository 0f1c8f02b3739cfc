/*
 * Server callback for the Alipay order request made by RechargeManager.payAlipay: on return code
 * 123 it hands the response string and the recharge volume to a new AlipayThread, and on any other
 * code it shows the network-status toast.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.os.Handler;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi.ResultListener;

final class AlipayResultCallback implements ResultListener {

	final RechargeManager owner;
	private final Handler handler;
	private final Activity activity;
	private final String payInfo;
	
	AlipayResultCallback(final RechargeManager owner, final Handler activityHandler,
			Activity activity, String rechargeVolume) {
		super();
		this.owner = owner;
		handler = activityHandler;
		this.activity = activity;
		payInfo = rechargeVolume;
	}

	@Override
	public final void onResultGot(Object response, int returnCode) {
		String responseString = (String) response;
		if (returnCode == 123) {
			AlipayThread p = new AlipayThread(this, 
					activity, handler, responseString, payInfo);
			p.start();
		} else {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
		// Message 100 is sent on both branches, right after the thread is started or the toast is
		// shown.
		handler.sendEmptyMessage(100);
	}

}
