/*
 * Forwards a gift row's buy click to the adapter's GiftActionListener, passing the gift captured
 * when the row was bound.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.model.RechargeConfig;

/**
 * 兑换按钮处理
 */
final class BuyClickListener implements View.OnClickListener {
	final GiftExchangeAdapter adapter;
	private final RechargeConfig gift;
	
	BuyClickListener(GiftExchangeAdapter adapter, RechargeConfig gift) {
		this.adapter = adapter;
		this.gift = gift;
	}
	
	@Override
	public void onClick(View v) {
		// The listener is read at click time, and with no listener set the click is ignored.
		if (adapter.listener != null) {
			adapter.listener.onBuy(gift);
		}
	}
	
}
