/*
 * Handles a tap on the inline ad image: parses an integer page ID from the stored security info's
 * name and navigates to that page, then logs a click event.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.PageNavigator;

final class AdImageClickListener implements View.OnClickListener {
	final SecurityInfoListener owner;

	AdImageClickListener(SecurityInfoListener securityInfoListener) {
		owner = securityInfoListener;
	}

	@Override
	public final void onClick(View view) {
		// A null info or a non-numeric name throws, and the catch skips both navigation and
		// tracking.
		try {
			PageNavigator
					.goSomewhere(Integer.parseInt(owner.owner.stockBasicInfo.getName()));
			AnalyticsEvents.trackEvent("【问股】<在线问股>广告点击");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
