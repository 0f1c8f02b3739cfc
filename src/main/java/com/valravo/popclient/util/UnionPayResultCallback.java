/*
 * Handles the server's answer to RechargeManager.payUnionPay's trade number request. With code
 * 123, a response that parses as an ApiResponse2 only shows its message. An empty response sends
 * 102. Otherwise the trimmed, unquoted text is stored as the trade number for queryPayment and
 * passed on with PayActivity and "00".
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.unionpay.uppay.PayActivity;

final class UnionPayResultCallback implements ResultListener {

	final RechargeManager owner;
	private final Handler handler;
	private final Activity activity;
	
	UnionPayResultCallback(final RechargeManager owner, final Handler rechargeHandler,
			final Activity activity) {
		super();
		this.owner = owner;
		this.handler = rechargeHandler;
		this.activity = activity;
	}

	@Override
	public final void onResultGot(Object response, int returnCode) {
		String responseString = (String) response;
		if (returnCode == 123) {
			// When the response parses as an ApiResponse2, its message is shown and no payment
			// starts.
			ApiResponse2 apiResponse = 
					ResponseParser.getInstance().parseResultWithMsg(responseString);
			if (apiResponse != null) {
				MyApp.showShortToast(apiResponse.getMessage());
				handler.sendEmptyMessage(100);
				return;
			}
			if (TextUtils.isEmpty(responseString)) {
				handler.sendEmptyMessage(102);
				return;
			}
			// Example: a response of ` "ab12" ` with spaces and quotes becomes ab12.
			String tn = responseString.trim().replace("\"", "");
			// Stored so that RechargeManager.queryPayment can later ask the server about this
			// order.
			owner.setTradeNo(tn);
			System.out.println("银联支付流水号：tn=" + tn);
			com.unionpay.a.a(activity, PayActivity.class, tn, "00");
		} else {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
		// The early returns above skip this line, so each path sends exactly one of 100 or 102.
		handler.sendEmptyMessage(100);
	}

}
