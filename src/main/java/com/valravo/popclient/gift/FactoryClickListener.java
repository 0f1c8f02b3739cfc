/*
 * Click listener for the factory button: it switches the pager to the thumb tab and records an
 * analytics event.
 */
package com.valravo.popclient.gift;

import android.view.View;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.AnalyticsEvents;

final class FactoryClickListener implements View.OnClickListener
{
	final GiftActivity activity;

	FactoryClickListener(GiftActivity giftactivity)
	{
		activity = giftactivity;
	}

	@Override
	public final void onClick(View v)
	{
		ViewPagerActivity.selectTab(ViewPagerActivity.tabThumb);
		AnalyticsEvents.trackEvent("【商城】私募工厂按钮");
	}
}
