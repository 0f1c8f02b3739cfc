/*
 * initSalesList posts this with a 100 ms delay; running it calls initSalesList again.
 */
package com.valravo.popclient.gift;

final class RetryRunnable
	implements Runnable
{

	final GiftActivity activity;
	
	RetryRunnable(GiftActivity giftactivity)
	{
		activity = giftactivity;
	}

	public final void run()
	{
		activity.initSalesList();
	}
}
