/*
 * Runs the Alipay SDK payment off the main thread and reports the outcome to the activity handler.
 * The server response is unwrapped and passed to AliPay.pay, and the SDK result is parsed by
 * AlipayResult. Success sends 101 after 3 seconds and refreshes deposit and gold mission progress;
 * anything else sends 102 after 3 seconds.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.recharge.AlipayResult;

final class AlipayThread extends Thread {

	final AlipayResultCallback owner;
	private final Activity activity;
	private final Handler handler;
	private final String payInfo;
	private final String tradeNo;
	
	AlipayThread(AlipayResultCallback owner, final Activity activity,
			final Handler handler, final String t, final String payInfo) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.handler = handler;
		// payInfo gets the server response (parameter t). tradeNo gets the caller's last argument,
		// which AlipayResultCallback fills with the recharge volume.
		this.payInfo = t;
		tradeNo = payInfo;
	}

	@Override
	public final void run() {
		AnalyticsEvents.trackEvent("【充值】进入支付环节");
		AliPay pay = new AliPay(activity, handler);
		// Drops the first and last characters, then every backslash: `"k=\"v\""` becomes `k="v"`.
		// A response shorter than two characters makes substring throw.
		String resultString = pay.pay(payInfo.substring(1, payInfo.length() - 1).replace("\\", ""));
		
		AlipayResult alipayResult = new AlipayResult(resultString);
		alipayResult.parse();
		
		// Both the status text and the success flag must hold; if either fails, the payment is
		// treated as failed.
		if ("操作成功(9000)".equals(alipayResult.resultStatus) && alipayResult.success) {
			AnalyticsEvents.trackRechargeClick(tradeNo);
			handler.sendEmptyMessageDelayed(101, 3000);
			MissionManager.getInstance().fetchProgress("deposit");
			MissionManager.getInstance().fetchProgress("gold");
			AnalyticsEvents.trackEvent("【充值】充值成功");
		} else {
			handler.sendEmptyMessageDelayed(102, 3000);
		}
	}

}
