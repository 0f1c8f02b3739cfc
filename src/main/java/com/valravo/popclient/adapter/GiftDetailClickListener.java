/*
 * Handles a gift row's detail button. It looks up the Gift at the stored position in the adapter's
 * current list when clicked, shows that gift's description dialog anchored to the clicked view,
 * and records an analytics event.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DialogUtil;

final class GiftDetailClickListener implements View.OnClickListener {
	private final int position;
	final GiftAdapter adapter;

	GiftDetailClickListener(GiftAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		DialogUtil.getInstance().showGiftSoftDesDialog(adapter.activity, v,
				(Gift) adapter.items.get(position));
		AnalyticsEvents.trackEvent("【商城-星汇商品】详细情况");

	}
}
