/*
 * Handler for the buy-gift dialog. Any message moves the pager to the about-me tab, followed by
 * that page's child tab 2.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

final class TabSwitchHandler extends Handler
{
	final GiftActivity activity;
	
	TabSwitchHandler(GiftActivity giftactivity)
	{
		super();
		activity = giftactivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		activity.goAboutMeTab();
	}
}
