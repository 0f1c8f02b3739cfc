/*
 * Entry point for recharges through three channels. Each starts by sending message 104 to the
 * caller's handler and makes a server request whose answer goes to a channel callback:
 * AlipayResultCallback, UnionPayResultCallback or RechargeResultCallback2. The singleton keeps the
 * last UnionPay trade number, set by UnionPayResultCallback and cleared by DepositResultCallback,
 * for queryPayment to ask the server about. initPurchaseSdk must run before payCmcc, which uses
 * the listener it creates.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.recharge.PurchaseListener;
import com.valravo.popclient.recharge.RechargeActivity;

import mm.purchasesdk.Purchase;

public final class RechargeManager {

	private static RechargeManager instance;
	
	/**
	 * Null or empty means there is no order to query, and queryPayment then sends 102.
	 */
	private String tradeNo;

	private RechargeManager() {
		
	}

	public static RechargeManager getInstance() {
		if (instance == null) {
			instance = new RechargeManager();
		}
		return instance;
	}

	/**
	 * @param context
	 *            应用启动上下文
	 * @param listener
	 *            SDK回调侦听器
	 * @return SDK主要功能入口的实例引用
	 */
	private static Purchase createPurchase(Context context,
			PurchaseListener listener) {
		// setAppInfo runs before init. A failed init shows a toast and returns null, which
		// initPurchaseSdk stores as is.
		Purchase purchase = Purchase.getInstance();
		purchase.setAppInfo("YOUR_MM_APP_ID", "YOUR_MM_APP_KEY");
		try {
			purchase.init(context, listener);
		} catch (Throwable e) {
			e.printStackTrace();
			MyApp.showShortToast(MyApp.getContext().getString(R.string.mmpay_init_fail));
			return null;
		}
		return purchase;
	}
	
	PurchaseListener rechargeListener;
	
	public final void initPurchaseSdk(Activity activity, Handler rechargeHandler) {
		getInstance();
		rechargeListener = new PurchaseListener();
		rechargeListener.setHandler(rechargeHandler);
		getInstance();
		purchase = createPurchase(activity, rechargeListener);
	}
	
	public final void clearListener() {
		// Detaches the handler so the listener stops posting to it. The listener stays and gets a
		// new handler from payCmcc.
		if (rechargeListener != null) {
			rechargeListener.setHandler(null);
		}
	}
	
	Purchase purchase;
	
	public final void queryPayment(Handler activityHandler) {
		String tn = tradeNo;
		if (TextUtils.isEmpty(tn)) {
			activityHandler.sendEmptyMessage(102);
			return;
		}
		ServerApi.getInstance().queryOrder(tn, new DepositResultCallback(this, 
				activityHandler));
	}
	
	private final String alipayChannel = "alipay";
	private final String cmccChannel = "cmcc";
	private final String unionPayChannel = "unionpay";

	public final void payCmcc(Context context, int goldPrice, Handler rechargeHandler) {
		rechargeListener.setHandler(rechargeHandler);
		rechargeHandler.sendEmptyMessage(104);
		ServerApi.getInstance().createOrder(
				"", 
				goldPrice * 30 + "",
				cmccChannel,
				new RechargeResultCallback2(this, rechargeHandler, context, goldPrice));
	}
	
	private final String unionPayCode = "00";
	
	public final void setTradeNo(String tn) {
		tradeNo = tn;
	}
	
	public final void payUnionPay(Activity activity, final Handler activityHandler, final String rechargeVolume) {
		Log.i("pay", activity.toString());
		activityHandler.sendEmptyMessage(104);
		ServerApi.getInstance().requestTradeNo(
				rechargeVolume,
				unionPayChannel, 
				new UnionPayResultCallback(this, activityHandler, activity));
	}

	public final void payAlipay(Activity activity, final Handler activityHandler,
			final String rechargeVolume) {
		activityHandler.sendEmptyMessage(104);
		ServerApi.getInstance().createOrder(
				Settings.dataVersion + "",
				rechargeVolume,
				alipayChannel,
				new AlipayResultCallback(this, activityHandler, activity, rechargeVolume));
	}

	public static void openRechargePage(Activity activity, String defaultAmount) {
		Intent i = new Intent(activity, RechargeActivity.class);
		i.putExtra("amount", defaultAmount);
		activity.startActivity(i);
	}
	
	public static void handlePayResult(Intent data, Handler activityHandler) {
		// A null intent counts as failure and sends 102.
		if (data == null) {
			activityHandler.sendEmptyMessage(102);
		} else {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("pay_result");
			// pay_result "success" sends 105, and "fail" or "cancel" send 102, all ignoring case.
			// Any other value sends nothing and is only logged.
			if (result.equalsIgnoreCase("success")) {
				activityHandler.sendEmptyMessage(105);
			} else if (result.equalsIgnoreCase("fail") || result.equalsIgnoreCase("cancel")) {
				activityHandler.sendEmptyMessage(102);
			}
			Log.i("pay", "处理银联手机支付控件返回的支付结果 ：" + result);
		}
	}
	
	public static String truncateAtDot(String strPrice) {
		// Only a dot after the first character truncates: "12.50" gives "12", while ".5" (index 0)
		// and "12" come back unchanged.
		int index = strPrice.indexOf(".");
		if (index > 0) {
			return strPrice.substring(0, index);
		}
		return strPrice;
	}
}
