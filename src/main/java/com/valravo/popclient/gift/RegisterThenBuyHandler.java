/*
 * Handler that onBuyClick gives to the register dialog. Any message it receives reopens the buy
 * confirmation for the remembered position; the message contents are ignored.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

final class RegisterThenBuyHandler extends Handler
{
	final GiftActivity activity;
	private final int position;

	RegisterThenBuyHandler(GiftActivity giftactivity, int position)
	{
		super();
		activity = giftactivity;
		this.position = position;
	}

	@Override
	public final void handleMessage(Message message)
	{
		activity.confirmBuy(position);
	}
}
