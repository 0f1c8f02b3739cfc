/*
 * Fetches pushed messages into NavController's queue on creation, then runs a chain of timer tasks
 * that each send the next queued title to the flash handler. Every run schedules exactly one
 * successor, so a single chain continues until onDestroy cancels the timer.
 */
package com.valravo.popclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.WorldMessage;
import com.valravo.popclient.state.NavController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 点点闪消息
 * 
 */
public class MyAppService extends Service {

	private final Timer pollTimer = new Timer();

	@Override
	public void onCreate() {

		// 每次启动均刷新消息
		ServerApi.getInstance().fetchUserPushedMsgs(
				"message", new MyAppMessageCallback(this));

		pollTimer.schedule(new MyAppPollTask(), 10 * 1000);

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		pollTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	final class MyAppPollTask extends TimerTask {

		/**
		 * 定时发出闪动消息
		 */
		@Override
		public final void run() {

			// With no handler registered or no message queued, the chain just waits another 10,000
			// ms and tries again.
			if (null == NavController.refreshFlashHandler) {
				pollTimer.schedule(new MyAppPollTask(), 10 * 1000);
				return;
			}

			WorldMessage nextMessage = NavController.nextWorldMsg();

			if (null == nextMessage) {
				pollTimer.schedule(new MyAppPollTask(), 10 * 1000);
				return;
			}

			Bundle bundle = new Bundle();

			bundle.putString("messageContent", nextMessage.getTitle());

			Message alertMessage = NavController.refreshFlashHandler
					.obtainMessage();

			alertMessage.setData(bundle);

			alertMessage.sendToTarget();

			// The gap grows with the message level: level 2 gives 3000 × 2 + 10,000 = 16,000 ms.
			// The long literal keeps the product in long arithmetic.
			long next = 3000L * nextMessage.getLevel() + 10 * 1000;

			pollTimer.schedule(new MyAppPollTask(), next);

		}

	}

}
