/*
 * Online customer service button: opens a simple chat with a fixed system-tip title, records an
 * analytics event and counts the online-contact soft click tag. The DialogUtil argument is
 * ignored.
 */
package com.valravo.popclient.util;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.NavController;

/**
 * “在线客服”按钮响应
 */
final class CustomerServiceListener implements View.OnClickListener {
	CustomerServiceListener(DialogUtil dialogutil) {

	}

	public void onClick(View v) {
		NavController.openChatSimple("【系统提示】 软件一");
		AnalyticsEvents.trackEvent("【商城-星桥商品】<详细情况>在线客服");
		IntentionTagManager.getInstance().countSoftClick("TAG_EM_SOFT_CONTACT_ONLINE");
	}
}
