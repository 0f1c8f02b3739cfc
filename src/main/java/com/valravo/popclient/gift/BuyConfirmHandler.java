/*
 * Handler that confirmBuy gives to the gift exchange dialog. When the dialog sends it any message,
 * it calls requestBuy for the stored list position, but only if ClickThrottle allows the click.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.util.ClickThrottle;

final class BuyConfirmHandler extends Handler
{
	final GiftActivity activity;
	private final int position;

	BuyConfirmHandler(GiftActivity giftactivity, int position)
	{
		super();
		activity = giftactivity;
		this.position = position;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if(ClickThrottle.isClickAllowed()){
			activity.requestBuy(position);
		}
	}
}
