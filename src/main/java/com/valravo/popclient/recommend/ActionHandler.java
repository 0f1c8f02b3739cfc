/*
 * Turns button messages from the stock-pack page into actions on one pack. msg.what picks share,
 * phone call, online chat, buy or a page jump, and most branches also log an analytics event or
 * bump an intention-tag counter. The pack is fixed at construction, so a handler serves only the
 * pack it was built with, and any what value outside 0 to 4 is ignored.
 */
package com.valravo.popclient.recommend;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.DeviceHelper;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.PageNavigator;

/**
 * 参与事件
 * 
 */
final class ActionHandler extends Handler {

	final FocusActivity activity;
	
	/**
	 * 股包
	 */
	private final StockPack pack;

	ActionHandler(FocusActivity activity,StockPack pack) {
		this.activity = activity;
		this.pack = pack;
	}
	@Override
	public void handleMessage(Message msg) {


		switch (msg.what) {

		// 分享
		case 0:

			activity.sharePack(pack);

			AnalyticsEvents.trackEvent("【谈股论金】<利好股>分享");

			break;

		// 电话
		case 1:

			// 意向标签
			IntentionTagManager.getInstance().countPackClick(
					"TAB_EM_PACK_CONTACT_PHONE_CALL");

			DeviceHelper.getInstance().dial(activity, "4000000000");

			AnalyticsEvents.trackEvent("【谈股论金】<利好股>电话咨询 ");

			break;

		// 在线客服
		case 2:

			NavController.openChatSimple("【系统提示】 股包一");

			AnalyticsEvents.trackEvent("【谈股论金】<利好股>在线客服 ");

			// 意向标签
			IntentionTagManager.getInstance().countPackClick(
					"TAB_EM_PACK_CONTACT_ONLINE");

			break;

		// 购买
		case 3:

			activity.buyPack(pack);

			AnalyticsEvents.trackEvent("【谈股论金】利好股购买按钮");

			// 意向标签
			IntentionTagManager.getInstance().countPackClick(
					"TAB_EM_PACK_CONTACT_BUY");

			break;

		case 4:

			// Code 4 only navigates and records no event or tag.
			PageNavigator.getInstance().goSomewhere(12);

			break;

		default:
			break;

		}
	}
}
