/*
 * Keeps the chat connection going in the background. Each onStartCommand initializes the push SDK,
 * reads sendMsg and order from the intent and registers the chat message listener. It then
 * reconnects when MissionUtil.missionInfo is set, or otherwise connects through ImConnector.
 * START_STICKY asks the system to restart the service after it is killed, and onDestroy broadcasts
 * a heartbeat intent limited to this package before disconnecting the chat client.
 */
package com.valravo.popclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.receiver.ChatMessageListener;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.ImConnector;
import com.igexin.sdk.PushManager;

import io.rong.imlib.RongIMClient;

public class GuardService extends Service {

	String order = "";

	boolean sendMsg = false;

	Handler handler;

	public static String guardAction = "com.valravo.popclient.guard";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {

		Log.e("eternal", "服务 onCreate");

		handler = new Handler();

	}

	@Override
	public void onDestroy() {

		Log.e("eternal", "服务 onDestroy");

		Intent intent = new Intent("com.valravo.popclient.HEARBEAT");
		intent.setPackage(getPackageName());

		sendBroadcast(intent);

		RongIMClient.getInstance().disconnect();

		super.onDestroy();

	}

	@Override
	public void onLowMemory() {

		Log.e("eternal", "服务 onLowMemory");

		super.onLowMemory();

	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {

		Log.e("eternal", "服务 onStartCommand");
        
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		// While the chat screen is on top, nothing more is done, so the existing listener and
		// connection stay as they are.
		if (MyApp.isActivityOnTop(this, RCChatActivity.class.getName())) {
			return START_STICKY;
		}

		// A sticky restart can deliver a null intent. In that case sendMsg and order keep their
		// values from the previous start.
		if (null != intent) {
			
			sendMsg = intent.getBooleanExtra("sendMsg", false);
			
			order = intent.getStringExtra("order");

			Log.e("RongCloud", "是否发送消息 ： " + sendMsg);
		}

		Log.e("RongCloud", "注册融云监听");

		RongIMClient.setOnReceiveMessageListener(new ChatMessageListener(new Handler(), this));

		if (null != MissionUtil.missionInfo) {

			RongIMClient.getInstance().reconnect(new GuardConnectCallback(this));

		} else {

			ImConnector.getInstance().connect(new GuardSendCallback(this, sendMsg, order));
			
		}

		super.onStartCommand(intent, START_STICKY, startId);

		return START_STICKY;

	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {

		super.onTaskRemoved(rootIntent);

		Log.e("eternal", "服务 onTaskRemoved");

	}

	@Override
	public void onTrimMemory(int level) {

		Log.e("eternal", "服务 onTrimMemory");

		super.onTrimMemory(level);

	}
}
