/*
 * Handles the home-page register button. When ClickThrottle allows the click, it records an
 * analytics event, plays a sound and opens the sign-in popup; a throttled click does nothing.
 */
package com.valravo.popclient.activity;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ClickThrottle;
import com.valravo.popclient.util.SoundPlayer;

final class MainRegisterClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainRegisterClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (ClickThrottle.isClickAllowed()) {
			AnalyticsEvents.trackEventWithLabel("【首页】注册按钮", "首页");
			SoundPlayer.playGuloo();
			this.activity.showSignInPopup();
		}
	}
}
