/*
 * Handles a click by opening the dialer with a fixed number, then recording an analytics event and
 * a phone-call pack click.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DeviceHelper;
import com.valravo.popclient.util.IntentionTagManager;

final class PhoneCallClickListener implements View.OnClickListener {
	final MarketActivity activity;
	
	PhoneCallClickListener(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	public final void onClick(View v) {
		// The returned instance is not kept, because dial is called statically.
		DeviceHelper.getInstance();
		DeviceHelper.dial(activity, "4000000000");
		AnalyticsEvents.trackEvent("【自选行情】致电了解更多按钮");
		IntentionTagManager.getInstance().countPackClick("TAB_EM_PACK_CONTACT_PHONE_CALL");
	}
}
