/*
 * Handles a gift row's buy button. It passes the stored row position to the activity's onBuyClick
 * when an activity is set, and records the purchase analytics event either way.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

final class GiftBuyClickListener implements View.OnClickListener {
	private final int position;
	final GiftAdapter adapter;

	GiftBuyClickListener(GiftAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity != null) {
			adapter.activity.onBuyClick(position);
		}
		AnalyticsEvents.trackEvent("【商城-星汇商品】购买");

	}
}
