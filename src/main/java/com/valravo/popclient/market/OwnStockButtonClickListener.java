/*
 * Handles a click by playing a sound, switching the market activity to its private funds view, and
 * recording a labelled analytics event.
 */
package com.valravo.popclient.market;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

final class OwnStockButtonClickListener implements View.OnClickListener {
	final MarketActivity activity;

	OwnStockButtonClickListener(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	public final void onClick(View view) {
		SoundPlayer.playGuloo();
		activity.showPrivateFunds();

		AnalyticsEvents.trackEventWithLabel("【自选行情】-牛人金股按钮", "自选行情");
	}
}
