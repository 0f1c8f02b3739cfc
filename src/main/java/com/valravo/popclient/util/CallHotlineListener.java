/*
 * Handles the phone-consult button: counts the phone-call soft click tag, dials the hotline from
 * the stored activity, then records an analytics event.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

/**
 * "电话咨询"按钮
 */
final class CallHotlineListener implements View.OnClickListener {
	private final Activity activity;

	/**
	 * The DialogUtil argument is not kept; only the activity is stored, because dialing needs it.
	 */
	CallHotlineListener(DialogUtil dialogutil, Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		IntentionTagManager.getInstance().countSoftClick("TAG_EM_SOFT_CONTACT_PHONE_CALL");
		DeviceHelper.getInstance();
		DeviceHelper.dial(activity, "4000000000");// 热线
		AnalyticsEvents.trackEvent("【商城-星桥商品】<详细情况>电话咨询");
	}
}
