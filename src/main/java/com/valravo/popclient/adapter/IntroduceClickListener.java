/*
 * Forwards an introduce click to the adapter's GiftActionListener, passing the gift captured when
 * the row was bound.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.model.RechargeConfig;

final class IntroduceClickListener implements View.OnClickListener {
	
	final GiftExchangeAdapter adapter;
	private final RechargeConfig gift;
	
	IntroduceClickListener(GiftExchangeAdapter adapter, RechargeConfig gift) {
		this.adapter = adapter;
		this.gift = gift;
	}
	
	@Override
	public void onClick(View v) {
		// With no listener set, the click is ignored.
		if (adapter.listener != null) {
			adapter.listener.onIntroduce(gift);
		}
	}

}
