/*
 * Handles broadcasts from the GeTui push service: action 10001 carries a payload that is parsed
 * into a PushMessage and dispatched by push id, and action 10002 delivers the client id. On the
 * payload path, IntentionTagManager first gets a chance to consume marketing events while the app
 * is in front. Ids 7 and 4 are then handled whatever the app state. After that, the receiver shows
 * dialogs when the app is in front with a current activity, or posts notifications otherwise.
 * Dialog buttons are answered by the handler classes in this package. reportPushClick depends on
 * the static clientId, so it sends nothing until action 10002 has arrived.
 */
package com.valravo.popclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alipay.android.app.sdk.WapPayActivity;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.activity.HomeActivity;
import com.valravo.popclient.activity.PushActivity;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.PushMessage;
import com.valravo.popclient.model.TextItem;
import com.valravo.popclient.recharge.RechargeActivity;
import com.valravo.popclient.service.GuardService;
import com.valravo.popclient.state.AppState;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.NotificationHelper;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.ResponseParser;
import com.unionpay.uppay.PayActivity;

/**
 * getui推送消息接受类。
 * 1.于onReceive中，不准使用耗时操作（如网络访问等）。
 * 
 */
public class GeTuiPushReceiver extends BroadcastReceiver {
	/**
	 * Set by action 10002 and read by reportPushClick; while it is null, click reports are only
	 * logged and not sent.
	 */
	public static String clientId = null;
	
	/**
	 * 汇报服务器客户端点击信息。
	 */
	public static void reportPushClick(String msgId, String pushCode,
			String title, String clickObj) {
		if (clientId != null) {
			MyApp.logDebug("getuipush", "notifyServerPayloadClickInfo=>cid:"
					+ clientId + ",msgId=" + msgId + ",title=" + title
					+ ",clickObj=" + clickObj);
			// PushClickCallback logs whether the server accepted the report.
			ServerApi.getInstance().notifyPushClick(clientId,
					msgId, pushCode, title, clickObj, new PushClickCallback());
		} else {
			MyApp.logDebug("getuipush", "notifyServerPayloadClickInfo=>个推ID为空！");
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// A missing 'action' key reads as 0 and falls to the default branch, which does nothing.
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取自定义消息内容并处理
			byte[] payload = bundle.getByteArray("payload");				
			if (payload != null) {
				// Decoded with the platform's default charset.
				String data = new String(payload);
				Log.e("getuipush", "获得的个推透传消息为： " + data);
				// Because of the short-circuit &&, reportEvent is called only when the app is in
				// front; if it accepts the payload, processing stops here, and otherwise tags are
				// uploaded and parsing continues.
				if (MyApp.isAppOnTop(context)
						&& IntentionTagManager.getInstance().reportEvent(context,
								data)) {
					Log.i("MarketUtil", "用户在手机前端 收到营销跟踪，确认在线透传");
					return;
				}
				IntentionTagManager.getInstance().uploadTags(data);

				PushMessage pushMessage = ResponseParser
						.getInstance().parsePushMessage(data);
				// Payloads the parser cannot turn into a PushMessage are dropped after logging.
				if (pushMessage == null) {
					Log.e("getuipush", "pushMessage == null return");
					return;
				}
				Log.i("rechargeMsg", pushMessage.toString());
				MyApp.logDebug("getuipush", "pushMessage=" + pushMessage);

				// Id 7 only stores the content as the announcement, and id 4 only starts
				// GuardService with the content as the 'order' extra; both return before any
				// dialog or notification.
				if (pushMessage.getPushId() == 7) {
					AppState.announcement = pushMessage.getContent();
					Log.e("getuipush", "获得的游戏个推透传消息为： "
							+ AppState.announcement);
					return;
				} else if (pushMessage.getPushId() == 4) {
					String order = pushMessage.getContent();
					Log.e("test", "强迫进入聊天");
					Intent guardIntent = new Intent(context, GuardService.class);
					guardIntent.putExtra("sendMsg", true);
					guardIntent.putExtra("order", order);
					context.startService(guardIntent);
					return;
				}
				
				// The subtitle is set here for every id-6 message, and some branches below set it
				// again with the same data.
				if (pushMessage.getPushId() == 6) {
					MyApp.setSubtitle(data);
				}

				// Foreground dispatch needs both the app in front and a current activity, because
				// each dialog anchors on that activity's content view.
				if (MyApp.isAppOnTop(context)
						&& NavController.getCurrentActivity() != null) {
					switch (pushMessage.getPushId()) {
					case 0:
						// This cast relies on the parser returning a TextItem for id 0; its text
						// is sent as the result query, and PushResultCallback shows the result
						// dialog when the response comes back.
						TextItem textItem = (TextItem) pushMessage;
						// 获取结果并显示。
						ServerApi.getInstance().requestGameResult(textItem.getText(),
								"", new PushResultCallback(this, context));
						break;
					// Id 4 has already returned above, so this case never runs.
					case 4:
						break;
					case 5:
						// 展示消息，展示完毕后查看。
						DialogUtil.getInstance().showPushMessageDialog(context,
								NavController.getCurrentActivity().findViewById(android.R.id.content),
								pushMessage, new ActivityShowHandler(this));
						break;
					case 1:
						DialogUtil.getInstance().showMsgDialog(
								context,
								NavController.getCurrentActivity().findViewById(android.R.id.content),
								pushMessage.getTitle(),
								pushMessage.getContent(), "去追踪",
								new DialogCloseHandler(this), 0);
						break;
					case 2:
						DialogUtil.getInstance().showMsgDialog(
								context,
								NavController.getCurrentActivity().findViewById(android.R.id.content),
								pushMessage.getTitle(),
								pushMessage.getContent(), "去查看",
								new ActivityRefreshHandler(this), 0);
						break;
					// On a payment screen, an id-6 message only updates the subtitle; on
					// MainActivity or ViewPagerActivity it also shows a scrollable dialog; on any
					// other screen it is dropped.
					case 6:
						if (MyApp.isActivityOnTop(context,
								RechargeActivity.class.getName())
								|| MyApp.isActivityOnTop(context,
										WapPayActivity.class.getName())
								|| MyApp.isActivityOnTop(context,
										PayActivity.class.getName())) {
							MyApp.setSubtitle(data);
						} else if (NavController.getCurrentActivity() instanceof MainActivity
								|| NavController.getCurrentActivity() instanceof ViewPagerActivity) {
							MyApp.setSubtitle(data);
							String yesLabel = "去查看";
							// For destPage -1 the button reads '确定' instead of '去查看';
							// PushJumpHandler still handles the press either way.
							if (pushMessage.getDestPage() == -1) {
								yesLabel = "确定";
							}
							DialogUtil.getInstance().showScrollMsgDialog(
									context,
									NavController.getCurrentActivity().findViewById(android.R.id.content),
									pushMessage.getTitle(),
									pushMessage.getContent(), yesLabel,
									new PushJumpHandler(this, pushMessage), 1, -1);
						} else {
							return;
						}
						break;
					// Ids without a case, such as 3, get a plain dialog whose button has no
					// handler.
					default:
						DialogUtil.getInstance().showMsgDialog(
								context,
								NavController.getCurrentActivity().findViewById(android.R.id.content),
								pushMessage.getTitle(),
								pushMessage.getContent(), "确定", null, 0);
						break;
					}
				} else {
					// In the background, ids 5, 7 and 3 produce nothing; id 6 and id 0 post a
					// notification.
					if (pushMessage.getPushId() == 5 || pushMessage.getPushId() == 7
							|| pushMessage.getPushId() == 3) {
					} else if (pushMessage.getPushId() == 6) {
						MyApp.setSubtitle(data);
						// These extras carry the same fields that reportPushClick takes, with
						// clickObj fixed to 'body', plus destPage, and are passed to HomeActivity
						// through the notification.
						Bundle cls = new Bundle();
						cls.putInt("msgId", pushMessage.getMsgId());
						cls.putString("pushCode", pushMessage.getSummary());
						cls.putString("title", pushMessage.getTitle());
						cls.putString("clickObj", "body");
						cls.putInt("destPage", pushMessage.getDestPage());
						NotificationHelper.getInstance().showNotificationText(
								context, HomeActivity.class, pushMessage.getTitle(),
								pushMessage.getContent(), cls);
					} else if (pushMessage.getPushId() == 0) {
						// A room result opens PushActivity, which shows the contest result.
						Bundle room = new Bundle();
						room.putInt("id", 0);
						room.putString("roomId", ((TextItem) pushMessage).getText());
						NotificationHelper.getInstance().showNotificationText(
								context, PushActivity.class, pushMessage.getTitle(),
								pushMessage.getContent(), room);
					}
				}
			}
			// Ids 1 and 2, and any other id outside the chain above, produce nothing in the
			// background.
			break;
		case 10002:
			// 获取ClientID(CID)
			clientId = bundle.getString("clientid");
			MyApp.setTitle(clientId);
			Log.e("getuipush", "获得的个推cid为： " + clientId);
			// The id goes to the server only when it differs from the value stored under
			// 'geTuiId'; this method does not write that preference.
			String geTuiId = Preferences.getInstance().getStringPreference(
					1, "geTuiId", "");
			if (!geTuiId.equals(clientId)) {
				ServerApi.getInstance().updateGetuiId(clientId);
			}
			break;
		default:
			break;
		}
	}
}
