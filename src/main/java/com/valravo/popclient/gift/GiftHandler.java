/*
 * Dispatches GiftActivity's numbered messages on the looper that was current when it was built.
 * Numbers 6 to 9 and 11 match the activity's MSG_ constants, and 10 resumes an exchange after
 * registration. Numbers 101, 102 and 105 react to payment outcomes, and any other number is
 * ignored.
 */
package com.valravo.popclient.gift;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.model.RechargeConfig;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.RechargeManager;

final class GiftHandler extends Handler
{
	final GiftActivity activity;

	GiftHandler(GiftActivity giftactivity)
	{
		super();
		activity = giftactivity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch(msg.what){
		case 6:
			activity.refreshAboutMe();
			break;
		case 7:
			((ViewPagerActivity.ChildPageCallback) ViewPagerActivity.childActivities.get(ViewPagerActivity.tabMarket)).selectChildTab(2);
			break;
		case 8:
			((ViewPagerActivity.ChildPageCallback) ViewPagerActivity.childActivities.get(ViewPagerActivity.tabAboutMe)).selectChildTab(2);
			break;
		case 9:
			ViewPagerActivity.selectTab(ViewPagerActivity.tabGame);
			break;
		case 10:
			MyApp.showShortToast("注册成功");
			// continue the pending exchange after registration
			if(activity.pendingGift!=null && activity.accountInfo!=null){
				activity.confirmExchange(activity.pendingGift, activity.accountInfo);
			}
			break;
		case 11:
			// Messages whose obj is not a RechargeConfig are dropped.
			if(msg.obj!=null && msg.obj instanceof RechargeConfig){
				RechargeConfig rGift = (RechargeConfig)msg.obj;
				activity.startExchange(rGift);
			}
			break;
		case 101:
			DialogUtil.getInstance().showPurchaseSucceedDialog(activity, activity.contentLayout, this);
			break;
		case 102:
			MyApp.showLongToast(MyApp.getResources2().getString(R.string.recharge_fail));
			break;
		case 105:
			// The activity's own handler is passed in, so the query result comes back through this
			// dispatcher.
			RechargeManager.getInstance().queryPayment(activity.messageHandler);
			break;
		default:
			break;
		}
	}
}
